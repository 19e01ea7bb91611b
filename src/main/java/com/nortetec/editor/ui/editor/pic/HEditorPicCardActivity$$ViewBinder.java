package com.nortetec.editor.ui.editor.pic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.editor.ui.webview.EditorView;
import com.nortetec.haibao.R;

/**
 * Binds the activity's view fields and click handlers by resource id. Every lookup is required, so
 * a missing id or a wrong widget type fails here at bind time instead of leaving a null field.
 */
public class HEditorPicCardActivity$$ViewBinder<T extends HEditorPicCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from source; the description string is
        // used only in that error message, so keep it matching the field name after a rename.
        View view = (View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        // castView throws if the found view is not the declared type, naming the field from the
        // same description.
        target.mWebView = (EditorView) finder.castView(view, R.id.webview, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.capture_view, "field 'captureView'");
        target.captureView = (EditorView) finder.castView(view, R.id.capture_view, "field 'captureView'");
        view = (View) finder.findRequiredView(source, R.id.tool_zone, "field 'mToolZone'");
        target.mToolZone = (LinearLayout) finder.castView(view, R.id.tool_zone, "field 'mToolZone'");
        view = (View) finder.findRequiredView(source, R.id.input_text_ll, "field 'mInputTextRl'");
        target.mInputTextRl = (RelativeLayout) finder.castView(view, R.id.input_text_ll, "field 'mInputTextRl'");
        view = (View) finder.findRequiredView(source, R.id.input, "field 'mInputEt'");
        target.mInputEt = (EditText) finder.castView(view, R.id.input, "field 'mInputEt'");
        view = (View) finder.findRequiredView(source, R.id.input_count, "field 'inputCount'");
        target.inputCount = (TextView) finder.castView(view, R.id.input_count, "field 'inputCount'");
        view = (View) finder.findRequiredView(source, R.id.operate_zone_panel, "field 'mOperateZonePanel'");
        target.mOperateZonePanel = (LinearLayout) finder.castView(view, R.id.operate_zone_panel, "field 'mOperateZonePanel'");
        view = (View) finder.findRequiredView(source, R.id.replace_root_ll, "field 'mReplaceRootLl'");
        target.mReplaceRootLl = (LinearLayout) finder.castView(view, R.id.replace_root_ll, "field 'mReplaceRootLl'");
        // The description names both the field and 'onClick' because this view is stored and also
        // gets a click handler.
        view = (View) finder.findRequiredView(source, R.id.replace_image_rl, "field 'mReplaceImageRl' and method 'onClick'");
        target.mReplaceImageRl = (RelativeLayout) finder.castView(view, R.id.replace_image_rl, "field 'mReplaceImageRl'");
        // ButterKnife's debouncing uses one flag shared by all its listeners, so two taps on any
        // of these views before the next main-loop pass fire onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler in this method calls the same onClick, which gets the clicked view
                // so it can tell the sources apart.
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.replace_image_indicator, "field 'mReplaceImageIndicator'");
        target.mReplaceImageIndicator = (ImageView) finder.castView(view, R.id.replace_image_indicator, "field 'mReplaceImageIndicator'");
        view = (View) finder.findRequiredView(source, R.id.replace_text_rl, "field 'mReplaceTextRl' and method 'onClick'");
        target.mReplaceTextRl = (RelativeLayout) finder.castView(view, R.id.replace_text_rl, "field 'mReplaceTextRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.replace_text_indicator, "field 'mReplaceTextIndicator'");
        target.mReplaceTextIndicator = (ImageView) finder.castView(view, R.id.replace_text_indicator, "field 'mReplaceTextIndicator'");
        view = (View) finder.findRequiredView(source, R.id.replace_bg_rl, "field 'mReplaceBgRl' and method 'onClick'");
        target.mReplaceBgRl = (RelativeLayout) finder.castView(view, R.id.replace_bg_rl, "field 'mReplaceBgRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.replace_bg_indicator, "field 'mReplaceBgIndicator'");
        target.mReplaceBgIndicator = (ImageView) finder.castView(view, R.id.replace_bg_indicator, "field 'mReplaceBgIndicator'");
        view = (View) finder.findRequiredView(source, R.id.base_info_view, "field 'mBaseInfoBgRl' and method 'onClick'");
        target.mBaseInfoBgRl = (RelativeLayout) finder.castView(view, R.id.base_info_view, "field 'mBaseInfoBgRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.base_info_indicator, "field 'mBaseInfoIndicator'");
        target.mBaseInfoIndicator = (ImageView) finder.castView(view, R.id.base_info_indicator, "field 'mBaseInfoIndicator'");
        view = (View) finder.findRequiredView(source, R.id.replace_image_rclv, "field 'mReplaceImageRclv'");
        target.mReplaceImageRclv = (RecyclerView) finder.castView(view, R.id.replace_image_rclv, "field 'mReplaceImageRclv'");
        view = (View) finder.findRequiredView(source, R.id.replace_text_rclv, "field 'mReplaceTextRclv'");
        target.mReplaceTextRclv = (RecyclerView) finder.castView(view, R.id.replace_text_rclv, "field 'mReplaceTextRclv'");
        view = (View) finder.findRequiredView(source, R.id.replace_bg_rclv, "field 'mReplaceBgRclv'");
        target.mReplaceBgRclv = (RecyclerView) finder.castView(view, R.id.replace_bg_rclv, "field 'mReplaceBgRclv'");
        view = (View) finder.findRequiredView(source, R.id.base_info_rclv, "field 'mBaseInfoRclv'");
        target.mBaseInfoRclv = (RecyclerView) finder.castView(view, R.id.base_info_rclv, "field 'mBaseInfoRclv'");
        view = (View) finder.findRequiredView(source, R.id.img_filter_and_style_root_ll, "field 'mImgFilterAndStyleRootLl'");
        target.mImgFilterAndStyleRootLl = (LinearLayout) finder.castView(view, R.id.img_filter_and_style_root_ll, "field 'mImgFilterAndStyleRootLl'");
        view = (View) finder.findRequiredView(source, R.id.img_filter_indicator, "field 'mImgFilterIndicator'");
        target.mImgFilterIndicator = (ImageView) finder.castView(view, R.id.img_filter_indicator, "field 'mImgFilterIndicator'");
        view = (View) finder.findRequiredView(source, R.id.style_indicator, "field 'mStyleIndicator'");
        target.mStyleIndicator = (ImageView) finder.castView(view, R.id.style_indicator, "field 'mStyleIndicator'");
        view = (View) finder.findRequiredView(source, R.id.img_filter_rclv, "field 'mImgFilterRclv'");
        target.mImgFilterRclv = (RecyclerView) finder.castView(view, R.id.img_filter_rclv, "field 'mImgFilterRclv'");
        view = (View) finder.findRequiredView(source, R.id.style_rclv, "field 'mStyleRclv'");
        target.mStyleRclv = (RecyclerView) finder.castView(view, R.id.style_rclv, "field 'mStyleRclv'");
        view = (View) finder.findRequiredView(source, R.id.shape_style_root_ll, "field 'mShapeStyleRootLl'");
        target.mShapeStyleRootLl = (LinearLayout) finder.castView(view, R.id.shape_style_root_ll, "field 'mShapeStyleRootLl'");
        view = (View) finder.findRequiredView(source, R.id.shape_style_seekbar, "field 'mShapeStyleSeekBar'");
        target.mShapeStyleSeekBar = (SeekBar) finder.castView(view, R.id.shape_style_seekbar, "field 'mShapeStyleSeekBar'");
        view = (View) finder.findRequiredView(source, R.id.shape_style_rclv, "field 'mShapeStyleRclv'");
        target.mShapeStyleRclv = (RecyclerView) finder.castView(view, R.id.shape_style_rclv, "field 'mShapeStyleRclv'");
        // Declared as plain View, so no castView step is needed.
        target.colorAlphaView = (View) finder.findRequiredView(source, R.id.alpha_view, "field 'colorAlphaView'");
        view = (View) finder.findRequiredView(source, R.id.cancel_input, "field 'cancelInput' and method 'onClick'");
        // Assigned without castView because the field is a plain View.
        target.cancelInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.back_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ok_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.input_done_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.input_clear_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.img_filter_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.style_rl, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.image_style_close_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.image_style_post_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.shape_style_close_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.shape_style_post_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.close, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind assigned. The click listeners set in bind are not removed and
     * still hold target. Views bound only for clicks (back_ll, ok_ll and the rest) have no field
     * to clear.
     */
    @Override
    public void unbind(T target) {
        // Keep this list in step with bind so that no view stays referenced after unbind.
        target.mWebView = null;
        target.captureView = null;
        target.mToolZone = null;
        target.mInputTextRl = null;
        target.mInputEt = null;
        target.inputCount = null;
        target.mOperateZonePanel = null;
        target.mReplaceRootLl = null;
        target.mReplaceImageRl = null;
        target.mReplaceImageIndicator = null;
        target.mReplaceTextRl = null;
        target.mReplaceTextIndicator = null;
        target.mReplaceBgRl = null;
        target.mReplaceBgIndicator = null;
        target.mBaseInfoBgRl = null;
        target.mBaseInfoIndicator = null;
        target.mReplaceImageRclv = null;
        target.mReplaceTextRclv = null;
        target.mReplaceBgRclv = null;
        target.mBaseInfoRclv = null;
        target.mImgFilterAndStyleRootLl = null;
        target.mImgFilterIndicator = null;
        target.mStyleIndicator = null;
        target.mImgFilterRclv = null;
        target.mStyleRclv = null;
        target.mShapeStyleRootLl = null;
        target.mShapeStyleSeekBar = null;
        target.mShapeStyleRclv = null;
        target.colorAlphaView = null;
        target.cancelInput = null;
    }
}
