/*
 * Binds the views of the image chooser layout into the fields of an ImageChooseActivity and routes
 * taps on three of them to its onClick method, while unbind clears those fields again. For each
 * field, bind looks up the view by id in source, casts it to the field's type and stores it. One
 * local view variable is reused throughout, so each listener is attached to the view looked up
 * just before it.
 */
package com.nortetec.editor.ui.image;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class ImageChooseActivity$$ViewBinder<T extends ImageChooseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from
   * source, so bind only succeeds once the whole layout has been inflated, as ImageChooseActivity
   * does by calling setContentView before ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.top, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.title_ll, "field 'mLinearLayout' and method 'onClick'");
    target.mLinearLayout = finder.castView(view, R.id.title_ll, "field 'mLinearLayout'");
    // The debouncing listener passes a tap through to target.onClick, which tells the three
    // clickable views apart by their ids; rapid repeated taps are collapsed by the listener before
    // they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.titlearrow, "field 'mTitleArrow'");
    target.mTitleArrow = finder.castView(view, R.id.titlearrow, "field 'mTitleArrow'");
    view = finder.findRequiredView(source, R.id.finish_ll, "field 'mFinishLl' and method 'onClick'");
    target.mFinishLl = finder.castView(view, R.id.finish_ll, "field 'mFinishLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.choose_num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.choose_num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mLoadingRl'");
    target.mLoadingRl = finder.castView(view, R.id.loading, "field 'mLoadingRl'");
    view = finder.findRequiredView(source, R.id.error, "field 'mErrorRl'");
    target.mErrorRl = finder.castView(view, R.id.error, "field 'mErrorRl'");
    view = finder.findRequiredView(source, R.id.error_info, "field 'mErrorInfo'");
    target.mErrorInfo = finder.castView(view, R.id.error_info, "field 'mErrorInfo'");
    view = finder.findRequiredView(source, R.id.local_image_rclv, "field 'mLocalImageRclv'");
    target.mLocalImageRclv = finder.castView(view, R.id.local_image_rclv, "field 'mLocalImageRclv'");
    // The back button has no field, so it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.back_ll, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the ten bound fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mRelativeLayout = null;
    target.mLinearLayout = null;
    target.mTitle = null;
    target.mTitleArrow = null;
    target.mFinishLl = null;
    target.mNum = null;
    target.mLoadingRl = null;
    target.mErrorRl = null;
    target.mErrorInfo = null;
    target.mLocalImageRclv = null;
  }
}
