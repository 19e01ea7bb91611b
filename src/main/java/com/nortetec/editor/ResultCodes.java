/*
 * Two activity request codes shared across screens.
 */
package com.nortetec.editor;

public final class ResultCodes {

    public static final int PICK_REQUEST_CODE = 9001;
    public static final int PAGE_REQUEST_CODE = 9999;
}
