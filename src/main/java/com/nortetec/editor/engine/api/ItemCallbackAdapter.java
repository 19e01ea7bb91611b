/*
 * Gives ItemCallback an empty onFailure; messages still go out as toasts.
 */
package com.nortetec.editor.engine.api;

public abstract class ItemCallbackAdapter<T> extends ToastMessageCallback implements ItemCallback<T> {
    @Override
    public void onFailure(String message) {
    }
}
