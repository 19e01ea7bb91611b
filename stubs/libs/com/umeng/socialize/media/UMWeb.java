/*
 * Stand-in for Umeng share's UMWeb: a web page to share. The share stand-in sends nothing, so it
 * keeps nothing. Not the real library.
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
