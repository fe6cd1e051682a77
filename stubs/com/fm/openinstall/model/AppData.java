// Stand-in for OpenInstall's AppData (vendor jar, not on Maven Central): the channel code and the
// custom install parameters (a JSON string) that OpenInstall's server returns.
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
