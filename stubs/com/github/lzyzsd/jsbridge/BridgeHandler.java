// Stand-in for JsBridge (com.github.lzyzsd:jsbridge), not served on Maven Central: handles one
// message from the page; the answer goes back through the CallBackFunction.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
