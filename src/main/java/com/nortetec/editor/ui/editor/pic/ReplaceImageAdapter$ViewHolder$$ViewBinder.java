/*
 * Binds the three views of a ReplaceImageAdapter row holder by resource id, assigning each to the
 * holder's field, and nulls every field again on unbind.
 */
package com.nortetec.editor.ui.editor.pic;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.nortetec.haibao.R;

public class ReplaceImageAdapter$ViewHolder$$ViewBinder<T extends com.nortetec.editor.ui.editor.pic.ReplaceImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is missing from the row.
    // coverCheck is a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.cover_check, "field 'coverCheck'");
    target.coverCheck = view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.image_effect, "field 'imageEffect'");
    target.imageEffect = finder.castView(view, R.id.image_effect, "field 'imageEffect'");
  }

  @Override public void unbind(T target) {
    target.coverCheck = null;
    target.imageView = null;
    target.imageEffect = null;
  }
}
