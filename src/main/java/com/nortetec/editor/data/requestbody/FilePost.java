package com.nortetec.editor.data.requestbody;

/**
 * Answer of the image service: error 0 means success, url is the stored file.
 */
public class FilePost {

    private int error;
    private String url;
    private String message;

    public int getError() {
        return error;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
