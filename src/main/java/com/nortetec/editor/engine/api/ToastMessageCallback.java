/*
 * Default MessageCallback: onStart does nothing, and showMessage posts a ToastMessageEvent, which
 * AppManager shows as a centred short toast.
 */
package com.nortetec.editor.engine.api;

import com.nortetec.editor.eventbus.ToastMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class ToastMessageCallback implements MessageCallback {
    @Override
    public void onStart() {
    }

    @Override
    public void showMessage(String message) {
        EventBus.getDefault().post(new ToastMessageEvent(message));
    }
}
