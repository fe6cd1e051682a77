// Stand-in for JPush's JPushCollectControl (cn.jiguang.sdk:jpush), not served on Maven Central; the
// push service it configures cannot run here (see JPushInterface). It only carries the setting.
package cn.jpush.android.data;

public class JPushCollectControl {
    private final boolean mac;

    private JPushCollectControl(boolean mac) {
        this.mac = mac;
    }

    public static class Builder {
        private boolean mac = true;

        public Builder mac(boolean enable) {
            mac = enable;
            return this;
        }

        public JPushCollectControl build() {
            return new JPushCollectControl(mac);
        }
    }
}
