/*
 * Stand-in for Crosswalk's XWalkUIClient: the stand-in XWalkView calls onPageLoadStarted and
 * onPageLoadStopped when its WebView starts and finishes a page. Not the real library.
 */
package org.xwalk.core;

public class XWalkUIClient {

    public enum LoadStatus {
        FINISHED,
        FAILED
    }

    public XWalkUIClient(XWalkView view) {
    }

    public void onPageLoadStarted(XWalkView view, String url) {
    }

    public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
    }
}
