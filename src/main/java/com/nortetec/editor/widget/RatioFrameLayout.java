package com.nortetec.editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose height follows its width: height = width * ratio. The ratio comes from the
 * layout attribute "ratio" (app namespace) and is 1, a square, when not given.
 */
public class RatioFrameLayout extends FrameLayout {

    private float ratio = 1f;

    public RatioFrameLayout(Context context) {
        super(context);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = attrs.getAttributeFloatValue("http://schemas.android.com/apk/res-auto", "ratio", 1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width * ratio);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
