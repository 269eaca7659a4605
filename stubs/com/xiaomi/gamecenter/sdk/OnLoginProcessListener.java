package com.xiaomi.gamecenter.sdk;

/**
 * Stand-in for the game-center SDK's sign-in callback.
 */
public interface OnLoginProcessListener {
    void finishLoginProcess(int code, String uid);
}
