// Stand-in for HMS Core's ApiException (com.huawei.hms:base), served only from Huawei's repository;
// the HMS services that raise it cannot run here.
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
