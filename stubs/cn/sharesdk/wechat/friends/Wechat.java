// Stand-in for ShareSDK's WeChat friends (chat) platform (Mob, not on Maven Central): only its name, which
// ShareSDK.getPlatform looks up; sharing needs the client app (see cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
