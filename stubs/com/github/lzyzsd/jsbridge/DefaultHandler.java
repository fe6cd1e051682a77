// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), not served on Maven Central: answers a
// message sent to no named handler with "DefaultHandler response data".
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) function.onCallBack("DefaultHandler response data");
    }
}
