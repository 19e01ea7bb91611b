/*
 * Stand-in for Crosswalk's XWalkResourceClient: the stand-in XWalkView calls onLoadFinished when
 * its WebView finishes a page and asks shouldOverrideUrlLoading before it follows a URL. Not the
 * real library.
 */
package org.xwalk.core;

public class XWalkResourceClient {

    public XWalkResourceClient(XWalkView view) {
    }

    public void onLoadFinished(XWalkView view, String url) {
    }

    /**
     * False lets the view load the URL itself.
     */
    public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
        return false;
    }
}
