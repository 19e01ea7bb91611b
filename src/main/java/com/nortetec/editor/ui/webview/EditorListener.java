package com.nortetec.editor.ui.webview;

/**
 * Events of an EditorView and of its page. Every method does nothing (shouldOverrideUrl answers
 * false); subclasses override only what they need.
 */
public class EditorListener {

    public void onScroll(int t, int oldt) {

    }

    public void onPageLoaded() {

    }

    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    public void onEditorReady() {

    }

    public void onContentLoaded() {

    }

    public void onUrlAction(String action) {

    }
}
