/*
 * Base contract that ItemCallback and ListCallback share: a start hook plus a message sink.
 */
package com.nortetec.editor.engine.api;

public interface MessageCallback {
    void onStart();

    void showMessage(String message);
}
