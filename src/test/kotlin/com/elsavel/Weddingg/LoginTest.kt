/*
 * Runs the login, registration, password and logout flows under Robolectric, starting from the
 * one-key entry, the old login screen, the WeChat callback or the settings screen. Each test first
 * agrees to privacy, and loggedIn also stores a token and a user. The test then taps views and
 * follows the screens the app opens. later() is called before submits so the repeated-tap guard
 * accepts them, and routedTo reads the next activity started after ARouter navigation. Checks
 * combine toasts, values stored through MmkvHelper, and the request bodies and methods recorded by
 * requestsTo.
 */
package com.elsavel.Weddingg

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.login.LoginActivity
import com.elsavel.Weddingg.ui.activity.login.LoginBindPhoneNumActivity
import com.elsavel.Weddingg.ui.activity.login.LoginNewActivity
import com.elsavel.Weddingg.ui.activity.login.LoginOneKeyActivity
import com.elsavel.Weddingg.ui.activity.login.LoginPasswordActivity
import com.elsavel.Weddingg.ui.activity.login.LoginRegisterActivity
import com.elsavel.Weddingg.ui.activity.mine.MineSettingActivity
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import cn.jiguang.verifysdk.api.JVerificationInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class LoginTest : AppTest() {
    override val backendData = "backend-login"

    /**
     * A function, so each call reads the shadow of the current application.
     */
    private fun app() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * Stores the token and the user whose phone job14 expects to find prefilled in the
     * change-password form.
     */
    private fun loggedIn() {
        agreeToPrivacy()
        MmkvHelper.putObject("user_token", "tok")
        MmkvHelper.putObject("user_userInfo", UserInfo("u1", "13800000000", "", "A1", "小美", "", "1", "2027-05-20",
            "2", "u1", "", "", "", "", 0f, 0f, 0f, "0", null))
    }

    /** The tap guard (ButtonClickUtil) counts on the clock; let it move on. */
    private fun later() {
        // Both clocks move: the sleep advances wall time, and idling advances the looper's clock,
        // so the guard sees the interval as passed whichever clock it reads.
        Thread.sleep(1100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /** The screen the app opened last through ARouter (which navigates after its interceptors run). */
    private fun routedTo(): String? {
        // Polls until a start is queued, then takes it with nextStartedActivity. A second call
        // therefore returns the next start, not the same one.
        waitUntil { app().peekNextStartedActivity() != null }
        return app().nextStartedActivity.component?.className
    }

    @Test
    fun job8_oneKeyLoginSendsTheCarrierTokenOrLeadsToPhoneLogin() {
        agreeToPrivacy()
        val oneKey = Robolectric.buildActivity(LoginOneKeyActivity::class.java).setup().get()
        // With no carrier token, the one-key button only toasts and then leads to the phone login
        // screen.
        oneKey.findViewById<View>(R.id.directButton).performClick()
        assertEquals("当前网络环境不支持一键登录，请使用手机号登录", ShadowToast.getTextOfLatestToast())
        follow(oneKey, LoginNewActivity::class.java)

        // The finally block resets the hook with null even if the wait fails, so later tests start
        // without a carrier token as the first half did.
        JVerificationInterface.availableForTest("carrier-token")
        try {
            oneKey.findViewById<View>(R.id.directButton).performClick()
            // The stored token is polled because the login finishes after the click returns.
            waitUntil { MmkvHelper.getToken() == "tok-onekey" }
        } finally {
            JVerificationInterface.availableForTest(null)
        }
        assertTrue(requestsTo("/platform/oneClickLogin").single().body.contains("carrier-token"))
        assertEquals("本机用户", MmkvHelper.getUserInfo()!!.nickname)
        assertEquals(MainTestActivity::class.java.name, routedTo())
    }

    @Test
    fun job9_phoneAndSmsCodeLoginStoresUserAndOpensMain() {
        agreeToPrivacy()
        val oneKey = Robolectric.buildActivity(LoginOneKeyActivity::class.java).setup().get()
        oneKey.findViewById<View>(R.id.otherButton).performClick()
        val login = follow(oneKey, LoginNewActivity::class.java)
        login.findViewById<EditText>(R.id.phoneInput).setText("13900000000")
        login.findViewById<View>(R.id.select).performClick()
        login.findViewById<View>(R.id.btnSend).performClick()
        // The code box becomes visible only after the send answer arrives, and it shows the number
        // the code went to.
        waitUntil { login.findViewById<View>(R.id.codeBox).visibility == View.VISIBLE }
        assertEquals("验证码已发送至13900000000", login.findViewById<TextView>(R.id.codePhoneText).text.toString())
        assertTrue(requestsTo("/sms/sendRegistSmsCode").single().body.contains("13900000000"))

        // Filling all six digits into the code view's inner EditText starts the login; no button
        // is tapped.
        login.findViewById<com.wynsbin.vciv.VerificationCodeInputView>(R.id.codeView).getmEditText().setText("123456")
        waitUntil { MmkvHelper.getToken() == "tok-new" }
        assertTrue(requestsTo("/platform/loginNew").single().body.contains("123456"))
        assertEquals("新娘", MmkvHelper.getUserInfo()!!.nickname)
        assertEquals(MainTestActivity::class.java.name, routedTo())
    }

    @Test
    fun job10_oldLoginChecksThePhoneAndShowsTheServersWrongCodeAnswer() {
        agreeToPrivacy()
        val oneKey = Robolectric.buildActivity(LoginOneKeyActivity::class.java).setup().get()
        oneKey.findViewById<View>(R.id.other).performClick()
        val login = follow(oneKey, LoginActivity::class.java)
        // later() comes before the first tap so the guard does not drop it.
        later()
        // With the phone field empty, the tap ends in the format toast.
        login.findViewById<View>(R.id.btnLogin).performClick()
        assertEquals("手机号码格式有误，请重新输入！", ShadowToast.getTextOfLatestToast())

        // loginType switches modes. This first tap shows the code fields, and the one before the
        // password step switches to the password field.
        login.findViewById<View>(R.id.loginType).performClick()
        login.findViewById<EditText>(R.id.phoneInput).setText("13900000000")
        login.findViewById<View>(R.id.btnSendCode).performClick()
        waitUntil { requestsTo("/sms/sendRegistSmsCode").isNotEmpty() }
        login.findViewById<EditText>(R.id.codeInput).setText("000000")
        later()
        login.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // The server's wrong-code answer appears as a toast, and the single login request must be
        // a POST.
        assertEquals("POST", requestsTo("/zuul/v1/platform/login").single().method)

        // A password login sends the password in the body, not in the address.
        login.findViewById<View>(R.id.loginType).performClick()
        login.findViewById<EditText>(R.id.passwordInput).setText("secret88")
        later()
        login.findViewById<View>(R.id.btnLogin).performClick()
        waitUntil { requestsTo("/zuul/v1/platform/login").size == 2 }
        // Index 1 is the password attempt. The whole body is compared as one string, so the field
        // order and encoding must stay as shown.
        assertEquals("loginType=4&passWord=secret88&userName=13900000000", requestsTo("/platform/login")[1].body)
    }

    /** From the old login screen, the link [link] opens the phone, code and password form, which
     *  is filled in and submitted. */
    private fun submitPasswordForm(link: Int): LoginRegisterActivity {
        agreeToPrivacy()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // link picks the form's mode: forgetPassword for a reset, register for a sign-up.
        login.findViewById<View>(link).performClick()
        val form = follow(login, LoginRegisterActivity::class.java)
        form.findViewById<EditText>(R.id.phoneInput).setText("13900000000")
        form.findViewById<EditText>(R.id.codeEdit).setText("123456")
        form.findViewById<EditText>(R.id.passwordInput).setText("secret88")
        form.findViewById<EditText>(R.id.passwordConfirm).setText("secret88")
        // Lets the tap guard accept btnSubmit after the fields were filled.
        later()
        form.findViewById<View>(R.id.btnSubmit).performClick()
        return form
    }

    @Test
    fun job11_resetPasswordFromTheOldLoginScreen() {
        val reset = submitPasswordForm(R.id.forgetPassword)
        waitUntil { ShadowToast.getTextOfLatestToast() == "修改密码成功" }
        assertTrue(requestsTo("/indexApp/updatePassword").single().body.contains("secret88"))
        // After a successful reset, the form leads back to the old login screen.
        follow(reset, LoginActivity::class.java)
    }

    @Test
    fun registeringLogsInWithThePasswordInTheBody() {
        submitPasswordForm(R.id.register)
        // A sign-up is followed by a password login that sends the same body as in job10.
        waitUntil { requestsTo("/platform/login").isNotEmpty() }
        assertEquals("loginType=4&passWord=secret88&userName=13900000000", requestsTo("/platform/login").single().body)
    }

    @Test
    fun job12_weChatAnswerLeadsToBindingThePhoneAndLogin() {
        agreeToPrivacy()
        // What WeChat sends back to WXEntryActivity after the user agrees.
        val extras = Bundle()
        // A successful auth answer with code wx-code, written into the extras as the SDK's own
        // bundle fields.
        SendAuth.Resp().apply { errCode = 0; code = "wx-code"; state = "out_login_wechat" }.toBundle(extras)
        val content = "weixin://sendresp?appid=app"
        // The extras carry the content, package, SDK version, checksum and command type of an
        // incoming WeChat SDK message, so WXEntryActivity receives the auth answer above.
        val intent = Intent().putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"))
            .putExtra("_wxapi_command_type", 1)
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
        // The entry activity finishes once it has handled the answer.
        waitUntil { wx.isFinishing }
        assertTrue(requestsTo("/platform/threeAuth").single().body.contains("wx-code"))
        val bind = follow(wx, LoginBindPhoneNumActivity::class.java)
        bind.findViewById<EditText>(R.id.phoneInput).setText("13900000000")
        bind.findViewById<EditText>(R.id.codeInput).setText("123456")
        bind.findViewById<View>(R.id.confirmBt).performClick()
        waitUntil { MmkvHelper.getToken() == "tok-wx" }
        // wx-open-1 comes from the threeAuth answer, so the bind step must pass it on to
        // threeLogin.
        assertTrue(requestsTo("/platform/threeLogin").single().body.contains("wx-open-1"))
    }

    @Test
    fun job13_alipayLoginAsksForTheAuthStringAndStopsWhenAlipayCancels() {
        agreeToPrivacy()
        val oneKey = Robolectric.buildActivity(LoginOneKeyActivity::class.java).setup().get()
        oneKey.findViewById<View>(R.id.aliLoginBt).performClick()
        waitUntil { requestsTo("/platform/getAliAuth").isNotEmpty() }
        // The short sleep and the trivially true wait give the pending Alipay result time to run
        // before the checks.
        Thread.sleep(300)
        waitUntil { true }
        // After Alipay cancels, no threeAuth request is made and no token is stored.
        assertTrue(requestsTo("/platform/threeAuth").isEmpty())
        assertFalse(MmkvHelper.containObject("user_token"))
    }

    @Test
    fun job14_changePasswordFromSettings() {
        loggedIn()
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java).setup().get()
        // Waits for the settings screen's own user query to finish, as shown by the bound-WeChat
        // label.
        waitUntil { settings.findViewById<TextView>(R.id.wechatBindText).text.startsWith("(已绑定") }
        settings.findViewById<View>(R.id.changePasswordBox).performClick()
        val change = follow(settings, LoginPasswordActivity::class.java)
        assertEquals("修改密码", change.findViewById<TextView>(R.id.title_content).text.toString())
        // The phone field is prefilled from the stored user.
        assertEquals("13800000000", change.findViewById<EditText>(R.id.phoneInput).text.toString())
        change.findViewById<EditText>(R.id.codeInput).setText("123456")
        change.findViewById<EditText>(R.id.passwordInput).setText("secret88")
        change.findViewById<EditText>(R.id.passwordConfirm).setText("secret88")
        change.findViewById<View>(R.id.btnSubmit).performClick()
        // The password screen closes itself on success, and the toast is read once it is
        // finishing.
        waitUntil { change.isFinishing }
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast())
        assertTrue(requestsTo("/indexApp/updatePassword").single().body.contains("13800000000"))
    }

    @Test
    fun job15_logoutClearsTheUserAndOpensTheLoginEntry() {
        loggedIn()
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.btnLogout).performClick()
        // The insertNew request is the sign that logout has run. By then the stored user must be
        // gone.
        waitUntil { requestsTo("/userActiveQuantity/insertNew").isNotEmpty() }
        assertFalse(MmkvHelper.containObject("user_userInfo"))
        assertEquals(LoginOneKeyActivity::class.java.name, routedTo())
    }

    @Test
    fun expiredLoginAnswerOpensTheLoginEntry() {
        loggedIn()
        // Called directly, with no screen. The answer to this query must end in the 请登录 toast and
        // a route to the login entry.
        HttpRequestUtil().queryUserInfo()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请登录" }
        assertEquals(LoginOneKeyActivity::class.java.name, routedTo())
    }
}
