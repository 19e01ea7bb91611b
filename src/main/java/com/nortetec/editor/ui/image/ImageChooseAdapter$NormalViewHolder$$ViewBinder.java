/*
 * Looks up the five views of an image grid cell by id and stores them in a NormalViewHolder's
 * fields; unbind sets every one back to null so the holder no longer holds the views.
 */
package com.nortetec.editor.ui.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nortetec.editor.widget.RatioFrameLayout;
import com.nortetec.haibao.R;

public class ImageChooseAdapter$NormalViewHolder$$ViewBinder<T extends com.nortetec.editor.ui.image.ImageChooseAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_image, "field 'rootImage'");
    target.rootImage = finder.castView(view, R.id.root_image, "field 'rootImage'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The checkmark id feeds the field named indicator; the quoted string is only the message used
    // if the view is missing.
    view = finder.findRequiredView(source, R.id.checkmark, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.checkmark, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.mask, "field 'mask'");
    // No cast is needed because mask is declared as a plain View.
    target.mask = view;
    view = finder.findRequiredView(source, R.id.tag, "field 'tag'");
    target.tag = finder.castView(view, R.id.tag, "field 'tag'");
  }

  @Override public void unbind(T target) {
    target.rootImage = null;
    target.image = null;
    target.indicator = null;
    target.mask = null;
    target.tag = null;
  }
}
