/*
 * Holds the app ID and the banner and splash ad position IDs as shared string constants.
 */
package com.lemon.play.doudizhu;

public final class Constants {
    public static final String  APP_ID = "YOUR_APP_ID";
    public static final String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
}
