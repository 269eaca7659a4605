package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;

/**
 * Stand-in for the game-center SDK's entry point: init succeeds at once, consent needs
 * nothing, and sign-in always reports that no account is signed in. Every callback runs at
 * once, on the calling thread.
 */
public class MiCommplatform {
    /** Code given to finishInitProcess: init went well. */
    public static final int INIT_OK = 0;
    /** Code given to finishLoginProcess: no account is signed in (the uid is then null). */
    public static final int LOGIN_NO_ACCOUNT = -1;

    private static final MiCommplatform instance = new MiCommplatform();

    private MiCommplatform() {
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<String>(), INIT_OK);
        listener.onMiSplashEnd();
    }

    public void onUserAgreed(Activity activity) {
        // Nothing waits for consent in the stand-in.
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(LOGIN_NO_ACCOUNT, null);
    }
}
