package com.nortetec.editor.data.body;

/**
 * A template style row (image filter or border style). Content is the style value handed to the
 * editor page, Name its label.
 */
public class Template {

    private String Name;
    private String Content;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
