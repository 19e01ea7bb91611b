/*
 * Stand-in for Umeng push's PushAgent: every call does nothing; no push service is started. Not
 * the real library.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    /**
     * Binds nothing, and the callback is never called: there is no push service to answer.
     */
    public void addAlias(String alias, String aliasType, UTrack.ICallBack callback) {
    }
}
