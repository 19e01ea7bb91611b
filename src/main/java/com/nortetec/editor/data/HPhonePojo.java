/*
 * Pairs a phone string with a selection flag that starts false.
 */
package com.nortetec.editor.data;

public class HPhonePojo {
    public boolean isSelect;
    public String phone;
}
