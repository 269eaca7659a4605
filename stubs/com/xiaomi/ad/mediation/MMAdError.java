package com.xiaomi.ad.mediation;

/**
 * Stand-in for the ad SDK's error report: a code and a message.
 */
public class MMAdError {
    /** The only error the stand-in reports: there is no ad to show. */
    public static final int NO_AD = 1;

    public final int errorCode;
    public final String errorMessage;

    public MMAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
