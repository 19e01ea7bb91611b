/*
 * Connects the invite-record screen to its layout. bind looks up each required view by id and
 * stores the refresh frame, the list and the empty-state view in the activity's fields. It routes
 * taps on the back and close buttons to the activity's onClick through debouncing listeners.
 * unbind clears the three view fields, so the activity's later callbacks can test them for null.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HInviteRecordActivity$$ViewBinder<T extends HInviteRecordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // Both listeners pass the tapped view to target.onClick, which tells back from close by the
    // view's id.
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
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.noDataView = null;
  }
}
