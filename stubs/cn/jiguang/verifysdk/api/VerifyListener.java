// Stand-in for JVerification's answer listener (see JVerificationInterface): code 6000 carries the
// login token in content.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
