/*
 * Shows a splash ad before the main screen when privacy consent is stored, and otherwise opens
 * MainUI at once. With consent, it creates the splash ad and starts the mediation ad SDK. When
 * that succeeds, it sets MMUApplication.adint and loads the ad; when it fails, it goes straight to
 * MainUI. Ad callbacks and the activity's own pause/resume share the canJump flag. MainUI opens
 * only after both the ad has closed or been skipped and the activity is in the foreground.
 */
package com.lemon.play.doudizhu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tongqi.doudizhu.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashActivity extends Activity {

    private static String AD_TAG_ID = "YOUR_AD_TAG_ID";

    private MMAdSplash mAdSplash;
    /**
     * Two-step handshake: the first of "ad closed" and "activity resumed" sets it, and the second
     * one opens MainUI, while onPause resets it.
     */
    private boolean canJump = false;
    /**
     * Milliseconds handed to the ad loader as its splash timeout; a caller can set it with the
     * "timeout" intent extra, and it defaults to 1000.
     */
    private int timeout = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        Intent intent = getIntent();
        timeout = intent.getIntExtra("timeout", 1000);
        Boolean ysxy = getSharedPreferences("com.tongqi.doudizhu.mi", MainUI.MODE_PRIVATE).getBoolean("ysxy", false);
        if (ysxy) {
            mAdSplash = new MMAdSplash(this, AD_TAG_ID);
            mAdSplash.onCreate();
            MiMoNewSdk.init(this, MMUApplication.APP_ID, getString(net.uuapps.ad.R.string.app_name), new MIMOAdSdkConfig.Builder()
                            .setDebug(false)
                            .setStaging(false)
                            .build(),
                    new IMediationConfigInitListener() {
                        @Override
                        public void onSuccess() {
                            System.out.println("mediation config init success");
                            MMUApplication.adint = true;
                            // Posts to the main looper so the ad load runs on the main thread,
                            // whichever thread delivers this callback.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    requestAd();
                                }
                            });

                        }

                        @Override
                        public void onFailed(int errCode) {
                            goHomePage();
                            System.out.println("mediation config init failed" + errCode);
                        }
                    });
        } else goHomePage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While another screen, such as one opened by an ad click, covers this one, a dismissed ad
        // must not jump; it only arms canJump for the next onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume canJump is false, so nothing happens; a later resume after the ad
        // has closed and set canJump opens MainUI.
        if (canJump) {
            goHomePage();
        }
        canJump = true;
    }

    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));

        // The slogan group's background must be a ColorDrawable, or this cast throws; its colour
        // is passed to the ad as the slogan colour.
        ColorDrawable viewGroupDrawable = (ColorDrawable) (findViewById(R.id.slogan_view_group)).getBackground();

        adConfig.sloganColor = viewGroupDrawable.getColor();

        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                //广告显示回调
            }

            @Override
            public void onAdSkip() {
                //广告跳过回调
                System.out.println("开屏");
                // If the activity is in the foreground, it leaves now; otherwise it waits for
                // onResume to leave.
                if (canJump) {
                    goHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onError(MMAdError error) {
                // 广告获取失败回调
                System.out.println("开屏" + error.errorMessage);
                goHomePage();
            }

            @Override
            public void onAdDismissed() {
                // 广告被关闭回调
                if (canJump) {
                    goHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onAdClicked() {
                // 广告被点击回调
            }
        });


    }

    /**
     * Finishing after starting MainUI removes the splash from the back stack, so Back from MainUI
     * does not return here.
     */
    private void goHomePage() {
        startActivity(new Intent(this, MainUI.class));
        finish();
    }

    /**
     * Left empty so Back cannot close the app during the splash.
     */
    @Override
    public void onBackPressed() {

    }
}
