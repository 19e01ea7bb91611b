package com.nortetec.editor.engine.api;

/**
 * Adds onSuccess, which every subclass must implement; messages still toast.
 */
public abstract class MessageCallbackAdapter extends ToastMessageCallback {
    public abstract void onSuccess(String url);
}
