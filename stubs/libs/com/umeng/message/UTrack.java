/*
 * Stand-in for Umeng push's UTrack: only the callback type PushAgent.addAlias takes. Not the real
 * library.
 */
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
