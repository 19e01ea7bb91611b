package com.nortetec.editor.ui.webview;

/**
 * The callback form the editor screens pass to EditorView.
 */
public interface EditorCallback<T> extends ResultCallback<T> {
}
