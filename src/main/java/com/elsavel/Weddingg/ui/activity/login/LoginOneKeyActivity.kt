package com.elsavel.Weddingg.ui.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.index.IndexAdvDialog
import com.elsavel.Weddingg.bean.index.LoginImage
import com.elsavel.Weddingg.core.viewmodel.login.LoginOneKeyViewModel
import com.elsavel.Weddingg.ui.adapter.banner.LoginOneKeyAdapter
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.LoginUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.elsavel.wedding.ActivityLoginOneKeyBinding
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.Banner
import github.leavesc.reactivehttp.base.BaseReactiveActivity

/**
 * 登录入口 (route /login/OneKey): a banner of login pictures over the login choices. When
 * JVerification reports that carrier one-key login is available, "本机号码一键登录" gets the carrier's
 * token (loginAuth), sends it to oneClickLogin and logs the user in as LoginNewActivity does; when
 * not, it says so and goes, like "其他手机号登录", to the phone + SMS login (LoginNewActivity, with the shown picture as
 * its background); "其他登录方式" opens the older login screen (LoginActivity: password or code,
 * register, forgotten password).
 * WeChat and Alipay buttons use LoginUtil.
 */
class LoginOneKeyActivity : BaseReactiveActivity(), View.OnClickListener {

    private lateinit var binding: ActivityLoginOneKeyBinding

    /**
     * On success the new-user flag is stored for the index ad dialog, this screen closes and
     * userLogin continues the login.
     */
    private val loginViewModel: LoginOneKeyViewModel by getViewModel(LoginOneKeyViewModel::class.java) {
        userAndTokenLiveData.observe(it) { userInfo ->
            SharedPreferUtil.insertNewer(this@LoginOneKeyActivity, IndexAdvDialog(userInfo.isNewer, ""))
            finish()
            GetIntentUtil.userLogin(userInfo)
        }
    }

    private val images = arrayListOf(
        LoginImage(R.mipmap.login_one_key_bg_1, R.mipmap.login_one_key_text_1),
        LoginImage(R.mipmap.login_one_key_bg_2, R.mipmap.login_one_key_text_2)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_one_key)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(false)
            .init()
        findViewById<Banner<LoginImage, LoginOneKeyAdapter>>(R.id.banner)
            .setAdapter(LoginOneKeyAdapter(images))
            .isAutoLoop(true)
            .setLoopTime(3000L)
            .addBannerLifecycleObserver(this)
        binding.directButton.setOnClickListener(this)
        binding.otherButton.setOnClickListener(this)
        binding.other.setOnClickListener(this)
        binding.wxLoginBt.setOnClickListener(this)
        binding.aliLoginBt.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.directButton -> {
                // When carrier login is not available, the user is told so and sent to the SMS
                // login instead of being left here.
                if (!JVerificationInterface.checkVerifyEnable(this)) {
                    ToastUtil.blackToast("当前网络环境不支持一键登录，请使用手机号登录")
                    openPhoneLogin()
                } else {
                    JVerificationInterface.loginAuth(this, true) { code, content, _ ->
                        if (code == 6000) loginViewModel.oneClickLogin(content) else ToastUtil.blackToast(content)
                    }
                }
            }
            R.id.otherButton -> openPhoneLogin()
            R.id.other -> startActivity(Intent(this, LoginActivity::class.java))
            R.id.wxLoginBt -> LoginUtil.wxLogin(this)
            R.id.aliLoginBt -> LoginUtil.aliLogin(this)
        }
    }

    /**
     * The phone + SMS login, over the picture the banner shows.
     */
    private fun openPhoneLogin() {
        val banner = findViewById<Banner<LoginImage, LoginOneKeyAdapter>>(R.id.banner)
        // currentItem counts the extra pages of the looping banner; getRealPosition turns it into
        // an index into images.
        val position = banner.adapter.getRealPosition(banner.currentItem)
        // An index outside images falls back to the first picture.
        val image = images.getOrNull(position) ?: images[0]
        startActivity(Intent(this, LoginNewActivity::class.java).putExtra("bg", image.bg))
    }
}
