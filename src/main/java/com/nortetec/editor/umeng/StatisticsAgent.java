package com.nortetec.editor.umeng;

import android.content.Context;

import com.nortetec.editor.data.HUser;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * Reports sign-in and sign-off to the analytics SDK and ties the push alias to the user id.
 */
public final class StatisticsAgent {

    private static final String ALIAS_TYPE = "userId";

    public static void onUserLogin(Context context, HUser user) {
        MobclickAgent.onProfileSignIn(String.valueOf(user.getUserId()));
    }

    /**
     * The user may be null; the analytics profile is signed off either way.
     */
    public static void onProfileSignOff(Context context, HUser user) {
        MobclickAgent.onProfileSignOff();
    }

    public static void bindUser(Context context, HUser user) {
        PushAgent.getInstance(context).addAlias(String.valueOf(user.getUserId()), ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });
    }
}
