/*
 * Typed result callback: onSuccess gets the item, onFailure a message.
 */
package com.nortetec.editor.engine.api;

public interface ItemCallback<T> extends MessageCallback {
    void onSuccess(T data);

    void onFailure(String message);
}
