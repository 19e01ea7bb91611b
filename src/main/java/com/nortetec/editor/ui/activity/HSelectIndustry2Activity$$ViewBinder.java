/*
 * Connects HSelectIndustry2Activity's fields to its layout. bind finds the industry list, the like
 * list and the custom text box by id, casts each to its field type and assigns it. The back, close
 * and save views each get a DebouncingOnClickListener. It ignores rapid repeat clicks and passes
 * the clicked view to the activity's single onClick, where the view id chooses the action. unbind
 * sets the three view fields to null, but the click listeners stay attached.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HSelectIndustry2Activity$$ViewBinder<T extends HSelectIndustry2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.industry, "field 'industry'");
    // castView infers its target type from the field it is assigned to, here RecyclerView.
    target.industry = finder.castView(view, R.id.industry, "field 'industry'");
    view = finder.findRequiredView(source, R.id.like, "field 'like'");
    target.like = finder.castView(view, R.id.like, "field 'like'");
    view = finder.findRequiredView(source, R.id.custom_edit, "field 'customEdit'");
    target.customEdit = finder.castView(view, R.id.custom_edit, "field 'customEdit'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.industry = null;
    target.like = null;
    target.customEdit = null;
  }
}
