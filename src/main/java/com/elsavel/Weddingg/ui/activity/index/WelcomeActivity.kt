/*
 * Runs the launch screen: it shows a privacy-consent panel until the user agrees, then starts
 * push, attribution and framework setup and routes to a one-time guide page or a timed splash
 * advert. onCreate reads the stored consent flag. On first agreement the tv_agree handler records
 * consent and calls chuShiHua. On later launches onCreate runs OpenInstall, initJPush and the page
 * choice itself. Both routes pick getGuidePage or getStartPage from the stored install marker, and
 * the splash path ends in startMainActivity, which opens login or the main screen and finishes
 * this activity.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.TagAliasCallback
import cn.jpush.android.data.JPushCollectControl

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.appStartTask.InitARouter
import com.elsavel.Weddingg.appStartTask.InitCommonParam
import com.elsavel.Weddingg.appStartTask.InitDialogV3
import com.elsavel.Weddingg.appStartTask.InitFresco
import com.elsavel.Weddingg.appStartTask.InitIM
import com.elsavel.Weddingg.appStartTask.InitIndexData
import com.elsavel.Weddingg.appStartTask.InitJPush
import com.elsavel.Weddingg.appStartTask.InitJVerify
import com.elsavel.Weddingg.appStartTask.InitMMKV
import com.elsavel.Weddingg.appStartTask.InitRichText
import com.elsavel.Weddingg.appStartTask.InitTask
import com.elsavel.Weddingg.appStartTask.InitUpdate
import com.elsavel.Weddingg.appStartTask.InitXGPush
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.bean.index.ChannelBean
import com.elsavel.Weddingg.bean.jsonPara.FirstInstallPushPara
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.core.http.HeaderInterceptor
import com.elsavel.Weddingg.multidex.MultidexUtils
import com.elsavel.Weddingg.thirdpush.ThirdPushTokenMgr
import com.elsavel.Weddingg.ui.activity.login.LoginOneKeyActivity
import com.elsavel.Weddingg.ui.service.KeepLifeService
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.utils.BrandUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.UserUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ProcessUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fm.openinstall.Configuration
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.lzh.easythread.EasyThread
import com.mob.MobSDK
import com.tencent.mmkv.MMKV
import com.vivo.push.PushClient
import com.wxy.appstartfaster.dispatcher.AppStartTaskDispatcher
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.https.HttpsUtils
import com.zhy.http.okhttp.log.LoggerInterceptor

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import java.io.IOException
import java.net.Proxy
import java.util.HashSet

import okhttp3.OkHttpClient

class WelcomeActivity : AppCompatActivity() {
    /**
     * Shared by onCreate and onNewIntent, so both the launch intent and any later intent are
     * passed to OpenInstall for wake-up data.
     */
    private val wakeUpAdapter: AppWakeUpAdapter = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.fullScreen(false)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.init()

        var ssb = SpannableStringBuilder()
        val str = getString(R.string.agreeStatement)
        var index = 0
        ssb.append(str)
        // Finds the start of the registration agreement title in the statement text, and the span
        // covers the six characters from there. The string resource must contain this marker,
        // because indexOf returns -1 when it is missing.
        index = str.indexOf("《注", index, false)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(
                    Intent(
                        this@WelcomeActivity,
                        PdfViewActivity::class.java
                    ).apply {
                        putExtra("title", "注册协议")
                        putExtra(
                            "url",
                            "https://static.app-host.example/用户注册协议.pdf"
                        )
                    }
                )
            }

            // Draws the link in the app's main colour with no underline; both links use the same
            // styling.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.main_color)
                ds.isUnderlineText = false
            }
        }, index, index + 6, 0)

        index = 0
        // Resetting index to 0 makes this search start from the beginning, so the two titles may
        // appear in either order in the text.
        index = str.indexOf("《隐", index, false)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                startActivity(
                    Intent(
                        this@WelcomeActivity,
                        RuleActivity::class.java
                    ).apply {
                        putExtra(
                            "url",
                            "https://static.app-host.example/privacyAgreement.html"
                        )
                    }
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.main_color)
                ds.isUnderlineText = false
            }
        }, index, index + 6, 0)

        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would show
        // but not respond.
        findViewById<TextView>(R.id.tvAgreeStatement).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvAgreeStatement).setText(
            ssb,
            TextView.BufferType.SPANNABLE
        )

        // The cancel and agree buttons are wired before the consent check, so they work whenever
        // the panel is shown.
        onClick()

        // A stored value of 0 means consent has not been given: only the panel is shown and all
        // setup waits for tv_agree. Any other value hides the panel and runs the setup at once.
        if (UserUtils.getPrivacyPolicy() == 0) {
            findViewById<ConstraintLayout>(R.id.cl_privacy).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_privacy).visibility = View.GONE
            val configuration = Configuration.Builder()
                .adEnabled(true)
                .build()
            // initWithPermission may ask for permissions. onRequestPermissionsResult forwards the
            // answer, and the callback then reads the launch intent's wake-up data.
            OpenInstall.initWithPermission(this, configuration) {
                OpenInstall.getWakeUp(intent, wakeUpAdapter)
            }
            initJPush()
            // A blank install marker means the guide has not been finished yet;
            // startWelcomeActivity writes the marker when the guide's button is pressed.
            if (SharedPreferUtil.getInstall(this)
                    .isNullOrBlank()
            ) {
                getGuidePage()
            } else {
                getStartPage()
            }
        }
    }

    /**
     * Runs right after the user agrees in the consent panel. It picks the guide or splash page
     * first, then sets JPush collection options and stores the current registration ID in
     * App.registrationID, which may still be empty at this point.
     */
    private fun chuShiHua() {
        if (SharedPreferUtil.getInstall(this).isNullOrBlank()) {
            getGuidePage()
        } else {
            getStartPage()
        }
//        初始化第三方
        //极光推送
        val controlBuilder: JPushCollectControl.Builder = JPushCollectControl.Builder()
        controlBuilder.mac(true)
        JPushInterface.setCollectControl(this, controlBuilder.build())
        JCollectionAuth.setAuth(App.instance(), true)
        JPushInterface.setLinkMergeEnable(this, true)
        App.registrationID = JPushInterface.getRegistrationID(this)
//        初始化框架
        if (MultidexUtils.isMainProcess(this)) {
            OpenInstall.init(this)
            MobSDK.submitPolicyGrantResult(true)
            MobSDK.init(this)
            // Registers the startup tasks in this order and waits on them with await() before the
            // keep-alive service is started.
            AppStartTaskDispatcher.getInstance().setContext(this).setShowLog(true)
                .addAppStartTask(InitMMKV())
                .addAppStartTask(InitARouter())
                .addAppStartTask(InitFresco())
                .addAppStartTask(InitJPush())
                .addAppStartTask(InitUpdate())
                .addAppStartTask(InitTask())
                .addAppStartTask(InitDialogV3())
                .addAppStartTask(InitJVerify())
                .addAppStartTask(InitRichText())
                .addAppStartTask(InitIM())
                .addAppStartTask(InitCommonParam())
                .addAppStartTask(InitXGPush())
                .addAppStartTask(InitIndexData())
                .start().await()
            // If KeepLifeService fails to start, the error is only logged and the launch
            // continues.
            try {
                startService(Intent(this, KeepLifeService::class.java))
            } catch (e: Exception) {
                Log.e(">>>>>>>>>>>", "onCreate:" + e)
            }
        }
    }

    /**
     * Cancel closes the screen without storing consent, so the panel shows again on the next
     * launch. Agree hides the panel, stores consent and runs chuShiHua.
     */
    private fun onClick() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            findViewById<ConstraintLayout>(R.id.cl_privacy).visibility = View.GONE
            UserUtils.setPrivacyPolicy()
            chuShiHua()
        }
    }

    /**
     * Starts background push and attribution work. Two single-thread executors poll every 500 ms:
     * one until OpenInstall returns install data, the other until JPush has a registration ID.
     * Vendor tokens are requested on Huawei or vivo devices, and the registration ID is set as the
     * JPush alias and tag.
     */
    private fun initJPush() {
        var thread = EasyThread.Builder.createSingle().build()
        thread.execute {
            try {
                // isBoolean stays true until a getInstall callback gets non-null data. The
                // callback can arrive later than the loop check, so several requests may be made
                // before the loop stops.
                var isBoolean = true
                do {
                    OpenInstall.getInstall { appData, _ ->
                        isBoolean = appData == null
                        if (!isBoolean) {
                            // Install data is parsed as JSON into ChannelBean. scaId and myCode
                            // are saved to MMKV, with an empty string for a null field, and
                            // initHeader then rebuilds the HTTP client.
                            if (!appData!!.data.isNullOrBlank()) {
                                var data =
                                    Gson().fromJson(appData.data, ChannelBean::class.java)
                                MMKV.defaultMMKV()
                                    ?.encode("data_headerChannel", data.scaId ?: "")
                                MMKV.defaultMMKV()
                                    ?.encode("data_myCode", data.myCode ?: "")
                            }
                            initHeader()
                        }
                    }
                    Thread.sleep(500)
                } while (isBoolean)
            } catch (e: Exception) {
            }
        }
        // The loop condition reads the registrationID declared inside the do block, so the loop
        // ends on the first pass that finds a non-blank ID.
        EasyThread.Builder.createSingle().build().execute {
            do {
                var registrationID = JPushInterface.getRegistrationID(App.instance())
                if (!registrationID.isNullOrBlank()) {
                    // The first-install report is sent only when getRegistration returns true. The
                    // ID is stored first, then posted as JSON to the firstInstallPush address with
                    // no response callback.
                    if (SharedPreferUtil.getRegistration(App.instance())) {
                        SharedPreferUtil.insertRegistration(App.instance(), registrationID)
                        val firstPara = FirstInstallPushPara(registrationID)
                        val gson = Gson().toJson(firstPara)
                        val yumingurl = RootUrlUtil()
                        OkHttpUtils.postString()
                            .url(yumingurl.firstInstallPush).content(gson)
                            .mediaType(CommonParaUtil.getMediaType())
                            .build()
                            .execute(null)
                    }
                }
                Thread.sleep(500)
            } while (registrationID.isNullOrBlank())
        }
        // Passes whatever vendor token ThirdPushTokenMgr already holds. The Huawei and vivo
        // branches pass it again once a new token arrives.
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
        // 华为离线推送
        if (BrandUtil.isBrandHuawei()) {
            // The HMS token request runs on its own thread. The app ID comes from the
            // client/app_id key of the AGConnect config, and an ApiException ends the attempt
            // without a token.
            object : Thread() {
                override fun run() {
                    try {
                        val appId =
                            AGConnectServicesConfig.fromContext(this@WelcomeActivity)
                                .getString("client/app_id")
                        val token = HmsInstanceId.getInstance(this@WelcomeActivity)
                            .getToken(appId, "HCM")
                        // An empty token is ignored, and the token passed earlier stays in place.
                        if (!TextUtils.isEmpty(token)) {
                            ThirdPushTokenMgr.getInstance().setThirdPushToken(token)
                            ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                        }
                    } catch (e: ApiException) {
                    }
                }
            }.start()
        } else if (BrandUtil.isBrandVivo()) {
            // A token is stored and passed on only when turnOnPush reports state 0.
            PushClient.getInstance(applicationContext).turnOnPush { state ->
                if (state == 0) {
                    ThirdPushTokenMgr.getInstance().setThirdPushToken(PushClient.getInstance(applicationContext).toString())
                    ThirdPushTokenMgr.getInstance().setPushTokenToTIM()
                }
            }
        }

        // The tag set holds the registration ID when one is known and is empty otherwise. The same
        // ID is used as the alias, and the callback result is ignored.
        var set = HashSet<String>()
        if (!TextUtils.isEmpty(App.registrationID)) {
            set.add(App.registrationID!!)
        }


        JPushInterface.setAliasAndTags(
            this,
            App.registrationID,
            set,
            object : TagAliasCallback {
                override fun gotResult(i: Int, s: String?, set: Set<String>?) {

                }

            })
    }

    /**
     * Replaces OkHttpUtils' global client, so every later request made through it uses these
     * settings.
     */
    private fun initHeader() {
        var sslParams = HttpsUtils.SSLParams() // 默认无证书，无密码
        try {
            // Loads the certificate file from assets into the SSL parameters. If opening it throws
            // IOException, the default SSLParams created above are used instead.
            sslParams = HttpsUtils.getSslSocketFactory(
                arrayOf(
                    assets.open("www.api.app-host.example.pem")
                ),
                null,
                null
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Redirects are not followed, system proxies are bypassed, and HeaderInterceptor runs on
        // every request.
        var builder = OkHttpClient.Builder()
            .sslSocketFactory(
                sslParams.sSLSocketFactory,
                sslParams.trustManager
            )     // 关键证书限制代码
            .followRedirects(false)
            .proxy(Proxy.NO_PROXY)
            .addInterceptor(HeaderInterceptor())
        // Request logging under the httplog tag is added only in debug builds.
        if (AppUtils.isAppDebug()) {
            builder.addInterceptor(LoggerInterceptor("httplog", true))
        }
        var okHttpClient = builder.build()

        OkHttpUtils.initClient(okHttpClient)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission answers to OpenInstall, because initWithPermission in onCreate
        // depends on them.
        OpenInstall.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent delivered to this running activity is also checked for wake-up data.
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
    }

    private fun getGuidePage() {
        findViewById<ConstraintLayout>(R.id.guidePage).visibility = View.VISIBLE
        ImageLoadEngine.loadImage(R.mipmap.guide_1, findViewById(R.id.banner), 0)
        findViewById<Button>(R.id.enterBt).setOnClickListener {

            startWelcomeActivity()
        }
    }

    /**
     * Shows the cached splash advert when one with a non-blank image exists, and otherwise goes
     * straight to startMainActivity. Glide caches the advert image on disk as its source data.
     */
    private fun getStartPage() {
        val mHomeStartpage = SharedPreferUtil.getStartPage(this)
        if (mHomeStartpage != null && !mHomeStartpage.advBackImg.isNullOrBlank()) {

            findViewById<LinearLayout>(R.id.btnJump).setVisibility(View.VISIBLE)

            Glide.with(this).load(mHomeStartpage.advBackImg)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(findViewById(R.id.imageBox))

            // The countdown and both tap handlers are set up only in the main process.
            if (ProcessUtils.isMainProcess()) {
                // Counts down 5000 ms in 1000 ms ticks, so the skip label counts down through the
                // remaining seconds before onFinish writes 0s.
                val supportTimer = CountDownTimerSupport(5000, 1000)
                supportTimer.setOnCountDownTimerListener(object : OnCountDownTimerListener {
                    override fun onCancel() {
                    }

                    override fun onFinish() {
                        findViewById<TextView>(R.id.leftTimeText).setText("跳过 0s")
                        // Navigates only if this activity is still on top, judged by its class
                        // name relative to the package. If another activity is in front when the
                        // timer ends, nothing happens.
                        val topActivity = ActivityUtils.getTopActivity()
                        if (topActivity?.localClassName == "ui.activity.index.WelcomeActivity") {
                            startMainActivity(null)
                        }
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        findViewById<TextView>(R.id.leftTimeText).setText(
                            "跳过 ${
                                TimestampUtil.getLeftOneSeconds(
                                    millisUntilFinished
                                )
                            }s"
                        )
                    }
                })
                supportTimer.start()
                // Tapping the advert stops the timer and passes its SysAdvEvent to the main
                // screen. The skip button stops the timer and passes null.
                findViewById<ImageView>(R.id.imageBox).setOnClickListener {
                    supportTimer.stop()

                    startMainActivity(mHomeStartpage.sysAdvEvent)
                }
                findViewById<LinearLayout>(R.id.btnJump).setOnClickListener {
                    supportTimer.stop()
                    startMainActivity(null)
                }

            }
        } else {
            startMainActivity(null)
        }
    }

    private fun startWelcomeActivity() {
        // The install marker is written before the splash page is shown, so later launches skip
        // the guide.
        SharedPreferUtil.insertInstall(this)
        findViewById<ConstraintLayout>(R.id.guidePage).visibility = View.GONE
        getStartPage()
    }

    /**
     * Without a stored user_userInfo object, the user goes to one-key login and sysAdv is dropped.
     * Otherwise MainTestActivity opens, with sysAdv as the sysAdvEvent extra when it is not null.
     * Every branch finishes this activity.
     */
    private fun startMainActivity(sysAdv: SysAdvEvent?) {
        if (!MmkvHelper.containObject("user_userInfo")) {
            startActivity(Intent(this, LoginOneKeyActivity::class.java))
            finish()
            return
        }
        if (sysAdv == null) {
            var mainIntent = Intent(this, MainTestActivity::class.java)
            startActivity(mainIntent)
            finish()
        } else {
            val intent = Intent(this, MainTestActivity::class.java)
            intent.putExtra("sysAdvEvent", sysAdv)
            startActivity(intent)
            finish()
        }
    }


}
