/*
 * Runs when the process starts: it reads the privacy-consent flag "ysxy" from shared preferences
 * and starts the game center SDK only when that flag is true. The static appInfo carries the ID
 * and key passed to MiCommplatform.Init. The init listener logs when init finishes and sets the
 * static miSplashEnd once the SDK reports that its splash has ended. The static adint flag is
 * written by SplashActivity after ad mediation init succeeds.
 */
package com.lemon.play.doudizhu;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

public class MMUApplication extends Application {

    /**
     * Assigned at the start of onCreate, so getInstance returns null until the application object
     * has been created.
     */
    private static MMUApplication sInstance;
    public static MiAppInfo appInfo;
    public static final String APP_ID = "YOUR_MI_APP_ID";
    public static final String APP_KEY = "YOUR_MI_APP_KEY";
    public static final String APP_TOKEN = "fake_app_token";
    /**
     * Stays false until the SDK calls onMiSplashEnd, and it is never set when consent was not
     * given.
     */
    public static boolean miSplashEnd = false;
    public static boolean adint = false;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        //是否同意隐私协议
        Boolean ysxy= this.getSharedPreferences("com.tongqi.doudizhu.mi", MainUI.MODE_PRIVATE).getBoolean("ysxy",false);
        System.out.println("是否同意隐私协议"+ysxy);
        // Without consent, appInfo stays null and the SDK is not initialised here, so readers of
        // appInfo must handle null.
        if (ysxy){
            appInfo = new MiAppInfo();
            appInfo.setAppId(APP_ID);
            appInfo.setAppKey(APP_KEY);
            MiCommplatform.Init(this, appInfo, new OnInitProcessListener() {

                @Override
                public void finishInitProcess(List<String> resultList, int resCode) {

                    Log.i("Demo", "Init success");

                }

                @Override
                public void onMiSplashEnd() {
                    miSplashEnd = true;
                }
            });
        }
    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static MMUApplication getInstance() {
        return sInstance;
    }

}
