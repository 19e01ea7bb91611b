package com.nortetec.editor.engine.api;

/**
 * Adds onError, which every subclass must implement; messages still toast.
 */
public abstract class MessageCallbackAdapter extends ToastMessageCallback {
    public abstract void onError(String message);
}
