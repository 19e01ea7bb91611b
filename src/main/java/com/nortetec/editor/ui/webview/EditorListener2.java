package com.nortetec.editor.ui.webview;

/**
 * EditorListener with the page events of the preview and auto-create pages. Every method does
 * nothing.
 */
public class EditorListener2 extends EditorListener {

    public void onLoadFinished() {

    }

    public void onEditorLoaded() {

    }

    public void onPrint(String path) {

    }
}
