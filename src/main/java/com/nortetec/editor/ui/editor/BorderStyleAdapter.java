package com.nortetec.editor.ui.editor;

import android.content.Context;

/**
 * Image border style picker: the same rows as the filter picker, one per border style.
 */
public class BorderStyleAdapter extends ImageFilterAdapter {

    public BorderStyleAdapter(Context mContext) {
        super(mContext);
    }
}
