/*
 * Wires the crop screen's views to a CropImageActivity. bind looks up each view by id in the given
 * source and stores seven of them in the activity's fields. It also routes taps on ten views to
 * the activity's single onClick, which tells them apart by view id. unbind later clears those
 * seven fields, so bind must run before any of them are read.
 */
package com.nortetec.editor.ui.image;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;
import com.yalantis.ucrop.view.UCropView;

public class CropImageActivity$$ViewBinder<T extends CropImageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing one of these ids fails here with the
   * quoted description naming the field or method, instead of failing later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cropImageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.cropImageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.ratio_ll, "field 'mRatioLl'");
    target.mRatioLl = finder.castView(view, R.id.ratio_ll, "field 'mRatioLl'");
    // From here on, views that are both stored and clickable get the same debounced listener, so a
    // quick repeated tap is dropped before it reaches onClick.
    view = finder.findRequiredView(source, R.id.original, "field 'mOriginal' and method 'onClick'");
    target.mOriginal = finder.castView(view, R.id.original, "field 'mOriginal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._16_9, "field 'm16_9' and method 'onClick'");
    target.m16_9 = finder.castView(view, R.id._16_9, "field 'm16_9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._4_3, "field 'm4_3' and method 'onClick'");
    target.m4_3 = finder.castView(view, R.id._4_3, "field 'm4_3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._3_2, "field 'm3_2' and method 'onClick'");
    target.m3_2 = finder.castView(view, R.id._3_2, "field 'm3_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._1_1, "field 'm1_1' and method 'onClick'");
    target.m1_1 = finder.castView(view, R.id._1_1, "field 'm1_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, rotate, zoom and send controls are only clickable, not stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rotate_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zoom_in_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zoom_out_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the seven field references; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mRatioLl = null;
    target.mOriginal = null;
    target.m16_9 = null;
    target.m4_3 = null;
    target.m3_2 = null;
    target.m1_1 = null;
  }
}
