/*
 * Sets up the app process at launch: it loads multidex where the VM needs it, records foreground
 * and background changes, and then sets up the JPush data collection switches based on a stored
 * privacy value. When that value is 0, collection is turned off and nothing else starts. Otherwise
 * collection is enabled, the registration ID is read, and in the main process only, OpenInstall,
 * MobSDK and a chain of start tasks run. The keep-alive service is then started. The static
 * instance is set in onCreate, so instance() returns null before then.
 */
package com.elsavel.Weddingg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushCollectControl;

import com.elsavel.Weddingg.appStartTask.InitARouter;
import com.elsavel.Weddingg.appStartTask.InitCommonParam;
import com.elsavel.Weddingg.appStartTask.InitDialogV3;
import com.elsavel.Weddingg.appStartTask.InitFresco;
import com.elsavel.Weddingg.appStartTask.InitIM;
import com.elsavel.Weddingg.appStartTask.InitIndexData;
import com.elsavel.Weddingg.appStartTask.InitJPush;
import com.elsavel.Weddingg.appStartTask.InitJVerify;
import com.elsavel.Weddingg.appStartTask.InitMMKV;
import com.elsavel.Weddingg.appStartTask.InitRichText;
import com.elsavel.Weddingg.appStartTask.InitTask;
import com.elsavel.Weddingg.appStartTask.InitUpdate;
import com.elsavel.Weddingg.appStartTask.InitXGPush;
import com.elsavel.Weddingg.multidex.MultidexUtils;
import com.elsavel.Weddingg.ui.service.KeepLifeService;
import com.elsavel.Weddingg.ui.utils.HttpUtil;
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil;
import com.elsavel.Weddingg.utils.UserUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.fm.openinstall.OpenInstall;
import com.mob.MobSDK;
import com.wxy.appstartfaster.dispatcher.AppStartTaskDispatcher;

public class App extends Application {

    private static App instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is loaded only in the main process on a VM that cannot load it natively; every
        // other case, including non-main processes, goes to preNewActivity.
        boolean isMainProcess = MultidexUtils.isMainProcess(base);
        if (isMainProcess && !MultidexUtils.isVMMultidexCapable()) {
            MultidexUtils.loadMultiDex(base);
        } else {
            MultidexUtils.preNewActivity();
        }
    }

    public static App instance() {
        return instance;
    }

    /**
     * Assigned only in the non-zero privacy branch, so it stays "" when getPrivacyPolicy returns
     * 0.
     */
    public static String registrationID = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before monitor and the SDK setup, so App.instance() is non-null for the listener and
        // any start task that calls it.
        instance = this;
        // Registered before the privacy check, so foreground and background tracking runs whatever
        // the privacy value is.
        monitor();
        if (UserUtils.getPrivacyPolicy() == 0) {
            // 禁用 MAC 采集
            JPushInterface.setLinkMergeEnable(this, false);
            JPushCollectControl.Builder builder = new JPushCollectControl.Builder();
            builder.mac(false);
            JPushInterface.setCollectControl(this, builder.build());
            JCollectionAuth.setAuth(this, false);
        } else {
            // 开启 MAC 采集
            JPushCollectControl.Builder builder = new JPushCollectControl.Builder();
            builder.mac(true);
            JPushInterface.setCollectControl(this, builder.build());
            JPushInterface.setLinkMergeEnable(this, true);
            JCollectionAuth.setAuth(this, true);
            registrationID = JPushInterface.getRegistrationID(this);
            boolean isMainProcess = MultidexUtils.isMainProcess(this);
            // The SDK and start-task setup is skipped in other processes, but the service start
            // below still runs in every process in this branch.
            if (isMainProcess) {
                OpenInstall.init(this);
                MobSDK.submitPolicyGrantResult(true);
                MobSDK.init(this);
                // Tasks are queued in this order and start() runs before await(), so onCreate does
                // not return until the dispatcher's await call returns.
                AppStartTaskDispatcher.getInstance()
                        .setContext(this)
                        .setShowLog(true)
                        .addAppStartTask(new InitMMKV())
                        .addAppStartTask(new InitARouter())
                        .addAppStartTask(new InitFresco())
                        .addAppStartTask(new InitJPush())
                        .addAppStartTask(new InitUpdate())
                        .addAppStartTask(new InitTask())
                        .addAppStartTask(new InitDialogV3())
                        .addAppStartTask(new InitJVerify())
                        .addAppStartTask(new InitRichText())
                        .addAppStartTask(new InitIM())
                        .addAppStartTask(new InitCommonParam())
                        .addAppStartTask(new InitXGPush())
                        .addAppStartTask(new InitIndexData())
                        .start()
                        .await();
            }
            // startService can throw, for example IllegalStateException when background service
            // starts are not allowed; the exception is logged and onCreate still completes.
            try {
                startService(new Intent(this, KeepLifeService.class));
            } catch (Exception e) {
                Log.e(">>>>>>>>>>>", "onCreate:" + e);
            }
        }
    }

    private void monitor() {
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                // Writes the current time in milliseconds both under the userActiveStartTime key
                // and through insertStartTime, using two separate currentTimeMillis calls.
                SharedPreferUtil.INSTANCE.insertDataString(getBaseContext(),
                        "userActiveStartTime", String.valueOf(System.currentTimeMillis()));
                SharedPreferUtil.INSTANCE.insertStartTime(getBaseContext(),
                        String.valueOf(System.currentTimeMillis()), null);
            }

            @Override
            public void onBackground(Activity activity) {
                HttpUtil.INSTANCE.insertUserActive("2", App.instance());
                HttpUtil.INSTANCE.insertFootprint(getBaseContext());
            }
        });
    }
}
