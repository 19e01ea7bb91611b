package com.nortetec.editor.ui.webview;

/**
 * Receives the decoded value of an editor script.
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
