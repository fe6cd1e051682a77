/*
 * Keeps two one-way flags, privacy-policy consent and leave to open the location screen, as ints
 * stored through SharedPreferencesUtil with the App instance; each getter returns 0 until its
 * setter has written 1.
 */
package com.elsavel.Weddingg.utils;

import com.elsavel.Weddingg.App;

/**
 * 关于是否同意隐私协议
 */
public class UserUtils {


    public static int getPrivacyPolicy() {

        return SharedPreferencesUtil.getInt(App.instance(),"privacy",0);

    }

    public static void setPrivacyPolicy() {

        SharedPreferencesUtil.setInt(App.instance(),"privacy",1);
    }
    // 是否可以跳到定位界面
    public static int getLocation() {

        return SharedPreferencesUtil.getInt(App.instance(),"location",0);

    }

    public static void setLocation() {

        SharedPreferencesUtil.setInt(App.instance(),"location",1);
    }


}
