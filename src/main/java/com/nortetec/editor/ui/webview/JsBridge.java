package com.nortetec.editor.ui.webview;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object EditorView adds to every page as YYAndroid. The page calls it on the engine's own
 * thread; each call is handed to the current EditorListener on the main thread.
 */
public class JsBridge {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EditorListener listener;

    public void setEditorListener(EditorListener listener) {
        this.listener = listener;
    }

    /**
     * The editor page is set up and takes calls.
     */
    @JavascriptInterface
    public void onEditorReady() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onEditorReady();
                    if (listener instanceof EditorListener2) {
                        ((EditorListener2) listener).onEditorLoaded();
                    }
                }
            }
        });
    }

    /**
     * A block was tapped ("imageblock", "fontblock", "shapeblock") or the selection was cleared
     * ("cancel_selection").
     */
    @JavascriptInterface
    public void onBlockTapped(final String action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUrlAction(action);
                }
            }
        });
    }

    /**
     * A page has finished loading. EditorView calls this for every page it loads, so pages without
     * the editor script report their load too.
     */
    @JavascriptInterface
    public void onContentLoaded() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onContentLoaded();
                    if (listener instanceof EditorListener2) {
                        ((EditorListener2) listener).onLoadFinished();
                    }
                }
            }
        });
    }
}
