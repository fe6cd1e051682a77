// Stand-in for ShareSDK's WeChat Moments platform (Mob, not on Maven Central): only its name, which
// ShareSDK.getPlatform looks up; sharing needs the client app (see cn.sharesdk.framework.Platform).
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
