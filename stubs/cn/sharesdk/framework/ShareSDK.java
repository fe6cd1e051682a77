// Stand-in for ShareSDK (Mob), shipped through Mob's own Gradle plugin and repository, not Maven
// Central. It hands out platform objects by name; sharing through them fails (see Platform).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
