/*
 * Connects an HMyDraftActivity to the views of its layout through ButterKnife: bind looks up each
 * required view by id, stores three of them in the activity's fields and sends clicks on the back
 * and close views to the activity's onClick, while unbind clears those fields again.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HMyDraftActivity$$ViewBinder<T extends HMyDraftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, and
    // castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // The debouncing listener ignores clicks repeated in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.noDataView = null;
  }
}
