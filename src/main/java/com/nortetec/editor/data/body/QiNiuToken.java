package com.nortetec.editor.data.body;

/**
 * Upload tokens for images and videos, sent bare without an envelope.
 */
public class QiNiuToken {

    private String imgtoken;
    private String vediotoken;

    public String getImgtoken() {
        return imgtoken;
    }

    public String getVediotoken() {
        return vediotoken;
    }
}
