/*
 * Fills a CameraViewHolder's rootCamera field from the inflated item view when ButterKnife.bind
 * runs in the holder's constructor, and clears it again on unbind.
 */
package com.nortetec.editor.ui.image;

import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.editor.widget.RatioFrameLayout;
import com.nortetec.haibao.R;

public class ImageChooseAdapter$CameraViewHolder$$ViewBinder<T extends com.nortetec.editor.ui.image.ImageChooseAdapter.CameraViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, if the layout has no root_camera
    // view.
    view = finder.findRequiredView(source, R.id.root_camera, "field 'rootCamera'");
    target.rootCamera = finder.castView(view, R.id.root_camera, "field 'rootCamera'");
  }

  @Override public void unbind(T target) {
    target.rootCamera = null;
  }
}
