package com.nortetec.editor.data;

/**
 * Envelope fields every response carries. Field names are the JSON keys.
 */
public class CommonData {

    public int Code;
    public boolean IsSuc;
    public String Message;

    public int getCode() {
        return Code;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public String getMessage() {
        return Message;
    }
}
