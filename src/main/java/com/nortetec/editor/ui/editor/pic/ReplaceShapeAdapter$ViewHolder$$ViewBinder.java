/*
 * Binds the four views of a ReplaceShapeAdapter row holder by resource id, casting each to the
 * type its field declares, and nulls every field on unbind.
 */
package com.nortetec.editor.ui.editor.pic;

import android.view.View;

import butterknife.ButterKnife;

import com.nortetec.haibao.R;

public class ReplaceShapeAdapter$ViewHolder$$ViewBinder<T extends com.nortetec.editor.ui.editor.pic.ReplaceShapeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes findRequiredView or castView fail, with the
    // quoted field name in the message, so the row layout must hold all four ids.
    view = finder.findRequiredView(source, R.id.root_ll, "field 'root'");
    target.root = finder.castView(view, R.id.root_ll, "field 'root'");
    view = finder.findRequiredView(source, R.id.cover_check, "field 'coverCheck'");
    target.coverCheck = finder.castView(view, R.id.cover_check, "field 'coverCheck'");
    view = finder.findRequiredView(source, R.id.image_p, "field 'imagePraent'");
    target.imagePraent = finder.castView(view, R.id.image_p, "field 'imagePraent'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.root = null;
    target.coverCheck = null;
    target.imagePraent = null;
    target.imageView = null;
  }
}
