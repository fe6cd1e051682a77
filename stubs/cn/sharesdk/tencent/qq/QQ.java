// Stand-in for ShareSDK's QQ platform (Mob, not on Maven Central): only its name, which
// ShareSDK.getPlatform looks up; sharing needs the client app (see cn.sharesdk.framework.Platform).
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
