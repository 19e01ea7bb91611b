/*
 * Connects an HEditorPicCardActivity, or a subclass of it, to its layout. bind looks up each view
 * by resource id in the given source, casts it to the matching field's type and stores it on the
 * target. It also attaches click listeners, and every one of them forwards to the target's single
 * onClick(View), which must tell views apart by the view it receives. unbind clears the fields
 * that bind wrote. bind must run once the layout exists, because every lookup here is required.
 */
package com.nortetec.editor.ui.editor.pic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

/**
 * Typed on T so that a subclass of the activity can be bound by the same code; the fields are
 * written directly from this class, so none of them can be private.
 */
public class HEditorPicCardActivity$$ViewBinder<T extends HEditorPicCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A lookup that fails throws at once, which stops binding partway: fields and listeners before
     * that point are set, and those after it stay untouched.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id has no view, and the quoted text names the field in
        // that error; castView then checks the view against the field's type and reports a
        // mismatch with the same text, so a layout change shows up here instead of as a later null
        // or cast failure.
        View view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.capture_view, "field 'captureView'");
        target.captureView = finder.castView(view, R.id.capture_view, "field 'captureView'");
        view = finder.findRequiredView(source, R.id.tool_zone, "field 'mToolZone'");
        target.mToolZone = finder.castView(view, R.id.tool_zone, "field 'mToolZone'");
        view = finder.findRequiredView(source, R.id.input_text_ll, "field 'mInputTextRl'");
        target.mInputTextRl = finder.castView(view, R.id.input_text_ll, "field 'mInputTextRl'");
        view = finder.findRequiredView(source, R.id.input, "field 'mInputEt'");
        target.mInputEt = finder.castView(view, R.id.input, "field 'mInputEt'");
        view = finder.findRequiredView(source, R.id.input_count, "field 'inputCount'");
        target.inputCount = finder.castView(view, R.id.input_count, "field 'inputCount'");
        view = finder.findRequiredView(source, R.id.operate_zone_panel, "field 'mOperateZonePanel'");
        target.mOperateZonePanel = finder.castView(view, R.id.operate_zone_panel, "field 'mOperateZonePanel'");
        view = finder.findRequiredView(source, R.id.replace_root_ll, "field 'mReplaceRootLl'");
        target.mReplaceRootLl = finder.castView(view, R.id.replace_root_ll, "field 'mReplaceRootLl'");
        // The description names both the field and onClick because this view is stored and also
        // gets a listener; the same local view is reused for that listener on the next statement,
        // so nothing may reassign it in between.
        view = finder.findRequiredView(source, R.id.replace_image_rl, "field 'mReplaceImageRl' and method 'onClick'");
        target.mReplaceImageRl = finder.castView(view, R.id.replace_image_rl, "field 'mReplaceImageRl'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, then calls doClick; each listener passes the clicked view through unchanged, so
        // onClick sees exactly which view was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is bind's parameter and is never reassigned, so each listener keeps
                // calling the object that was bound, even after unbind.
                target.onClick(p0);
            }
        });
        // Indicator views are only stored; among these rows, only the row view just above gets a
        // click listener.
        view = finder.findRequiredView(source, R.id.replace_image_indicator, "field 'mReplaceImageIndicator'");
        target.mReplaceImageIndicator = finder.castView(view, R.id.replace_image_indicator, "field 'mReplaceImageIndicator'");
        view = finder.findRequiredView(source, R.id.replace_text_rl, "field 'mReplaceTextRl' and method 'onClick'");
        target.mReplaceTextRl = finder.castView(view, R.id.replace_text_rl, "field 'mReplaceTextRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.replace_text_indicator, "field 'mReplaceTextIndicator'");
        target.mReplaceTextIndicator = finder.castView(view, R.id.replace_text_indicator, "field 'mReplaceTextIndicator'");
        view = finder.findRequiredView(source, R.id.replace_bg_rl, "field 'mReplaceBgRl' and method 'onClick'");
        target.mReplaceBgRl = finder.castView(view, R.id.replace_bg_rl, "field 'mReplaceBgRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.replace_bg_indicator, "field 'mReplaceBgIndicator'");
        target.mReplaceBgIndicator = finder.castView(view, R.id.replace_bg_indicator, "field 'mReplaceBgIndicator'");
        view = finder.findRequiredView(source, R.id.base_info_view, "field 'mBaseInfoBgRl' and method 'onClick'");
        target.mBaseInfoBgRl = finder.castView(view, R.id.base_info_view, "field 'mBaseInfoBgRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.base_info_indicator, "field 'mBaseInfoIndicator'");
        target.mBaseInfoIndicator = finder.castView(view, R.id.base_info_indicator, "field 'mBaseInfoIndicator'");
        view = finder.findRequiredView(source, R.id.replace_image_rclv, "field 'mReplaceImageRclv'");
        target.mReplaceImageRclv = finder.castView(view, R.id.replace_image_rclv, "field 'mReplaceImageRclv'");
        view = finder.findRequiredView(source, R.id.replace_text_rclv, "field 'mReplaceTextRclv'");
        target.mReplaceTextRclv = finder.castView(view, R.id.replace_text_rclv, "field 'mReplaceTextRclv'");
        view = finder.findRequiredView(source, R.id.replace_bg_rclv, "field 'mReplaceBgRclv'");
        target.mReplaceBgRclv = finder.castView(view, R.id.replace_bg_rclv, "field 'mReplaceBgRclv'");
        view = finder.findRequiredView(source, R.id.base_info_rclv, "field 'mBaseInfoRclv'");
        target.mBaseInfoRclv = finder.castView(view, R.id.base_info_rclv, "field 'mBaseInfoRclv'");
        view = finder.findRequiredView(source, R.id.img_filter_and_style_root_ll, "field 'mImgFilterAndStyleRootLl'");
        target.mImgFilterAndStyleRootLl = finder.castView(view, R.id.img_filter_and_style_root_ll, "field 'mImgFilterAndStyleRootLl'");
        view = finder.findRequiredView(source, R.id.img_filter_indicator, "field 'mImgFilterIndicator'");
        target.mImgFilterIndicator = finder.castView(view, R.id.img_filter_indicator, "field 'mImgFilterIndicator'");
        view = finder.findRequiredView(source, R.id.style_indicator, "field 'mStyleIndicator'");
        target.mStyleIndicator = finder.castView(view, R.id.style_indicator, "field 'mStyleIndicator'");
        view = finder.findRequiredView(source, R.id.img_filter_rclv, "field 'mImgFilterRclv'");
        target.mImgFilterRclv = finder.castView(view, R.id.img_filter_rclv, "field 'mImgFilterRclv'");
        view = finder.findRequiredView(source, R.id.style_rclv, "field 'mStyleRclv'");
        target.mStyleRclv = finder.castView(view, R.id.style_rclv, "field 'mStyleRclv'");
        view = finder.findRequiredView(source, R.id.shape_style_root_ll, "field 'mShapeStyleRootLl'");
        target.mShapeStyleRootLl = finder.castView(view, R.id.shape_style_root_ll, "field 'mShapeStyleRootLl'");
        view = finder.findRequiredView(source, R.id.shape_style_seekbar, "field 'mShapeStyleSeekBar'");
        target.mShapeStyleSeekBar = finder.castView(view, R.id.shape_style_seekbar, "field 'mShapeStyleSeekBar'");
        view = finder.findRequiredView(source, R.id.shape_style_rclv, "field 'mShapeStyleRclv'");
        target.mShapeStyleRclv = finder.castView(view, R.id.shape_style_rclv, "field 'mShapeStyleRclv'");
        // Assigned straight from findRequiredView without the extra castView check used for the
        // typed fields, which works because the field takes a plain View.
        target.colorAlphaView = finder.findRequiredView(source, R.id.alpha_view, "field 'colorAlphaView'");
        view = finder.findRequiredView(source, R.id.cancel_input, "field 'cancelInput' and method 'onClick'");
        // Stored as a plain View like colorAlphaView, then given the same forwarding listener.
        target.cancelInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.back_ll, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // From here on, views are looked up only to attach listeners, and no field on the
            // target receives them, so unbind has nothing to clear for them; they must still exist
            // in the layout, or bind throws.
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
            // This is the last lookup; if this id is missing, every earlier field and listener is
            // already in place when the error is thrown.
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets to null each of the fields that bind assigned, in the same order, so the target stops
     * holding its views; the click listeners set in bind are not removed here, and the
     * listener-only views have no field to clear.
     */
    @Override
    public void unbind(T target) {
        // A listener that fires after this still calls onClick on the target, where these fields
        // are now null.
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
