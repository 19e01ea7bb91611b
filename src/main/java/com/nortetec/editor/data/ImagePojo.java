/*
 * Mutable image holder filled by one of three partial constructors: local file details, a URL with
 * an open flag, or just dimensions. Fields a constructor skips keep Java defaults of null, 0 or
 * false.
 */
package com.nortetec.editor.data;

public class ImagePojo {
    public String path;
    public String name;
    public long time;
    public int type;
    public boolean isCompress;
    public int width;
    public int height;
    public int state;
    public String url;
    public boolean isOpen;

    public ImagePojo() {
    }

    public ImagePojo(String path, String name, long time, int type) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.type = type;
        this.isCompress = false;
    }

    public ImagePojo(String url, boolean isOpen) {
        this.url = url;
        this.isOpen = isOpen;
    }

    public ImagePojo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
