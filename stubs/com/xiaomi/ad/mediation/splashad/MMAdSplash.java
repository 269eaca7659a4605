package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the ad SDK's splash ad: it never has an ad, so every load reports an error at
 * once, on the calling thread.
 */
public class MMAdSplash {
    private final String tagId;

    public MMAdSplash(Activity activity, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        listener.onError(new MMAdError(MMAdError.NO_AD, "no splash ad for tag " + tagId));
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);

        void onAdDismissed();

        void onAdClicked();
    }
}
