// Stand-in for OpenInstall's Configuration (vendor jar, not on Maven Central); the attribution
// service it configures cannot run here (see OpenInstall).
package com.fm.openinstall;

public class Configuration {
    private final boolean adEnabled;

    private Configuration(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public static class Builder {
        private boolean adEnabled;

        public Builder adEnabled(boolean enabled) {
            adEnabled = enabled;
            return this;
        }

        public Configuration build() {
            return new Configuration(adEnabled);
        }
    }
}
