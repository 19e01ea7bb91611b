/*
 * Attaches HPrintTicketActivity's refresh layout, recycler view, no-data view and HMessageDialog2
 * by id. It wires four buttons (back, close, guide and print record) to the target's one onClick,
 * which switches on the view id. Every lookup goes through findRequiredView, so the layout must
 * contain each of these ids. unbind clears the four view fields but leaves the listeners on the
 * views.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HPrintTicketActivity$$ViewBinder<T extends HPrintTicketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    // Declared as a plain View, so no cast is needed.
    target.noDataView = view;
    view = finder.findRequiredView(source, R.id.message_dialog, "field 'messageDialog'");
    // messageDialog is a view inside the layout, found like the others; showGuide fills it and
    // calls show on it.
    target.messageDialog = finder.castView(view, R.id.message_dialog, "field 'messageDialog'");
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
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
    // guide and print_record share the same onClick. A new button needs its id both in the
    // target's @OnClick list and in its switch.
    view = finder.findRequiredView(source, R.id.guide, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.print_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // These nulls are what the activity's callbacks test to skip work once the screen is
    // destroyed.
    target.mRefresh = null;
    target.mRecyclerView = null;
    target.noDataView = null;
    target.messageDialog = null;
  }
}
