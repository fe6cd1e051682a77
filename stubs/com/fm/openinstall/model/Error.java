// Stand-in for OpenInstall's Error (vendor jar, not on Maven Central): why an install query failed.
package com.fm.openinstall.model;

public class Error {
    private final String errorMsg;

    public Error(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
