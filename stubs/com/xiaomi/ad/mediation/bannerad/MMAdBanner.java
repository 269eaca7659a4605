package com.xiaomi.ad.mediation.bannerad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * Stand-in for the ad SDK's banner ad: it never has an ad, so every load reports an error at
 * once, on the calling thread.
 */
public class MMAdBanner {
    private final String tagId;

    public MMAdBanner(Activity activity, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, BannerAdListener listener) {
        listener.onBannerAdLoadError(new MMAdError(MMAdError.NO_AD, "no banner ad for tag " + tagId));
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);
    }
}
