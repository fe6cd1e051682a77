// Stand-in for vivo push's IPushActionListener (vivo push AAR, not on Maven Central); the push
// service it reports on cannot run here (see PushClient).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
