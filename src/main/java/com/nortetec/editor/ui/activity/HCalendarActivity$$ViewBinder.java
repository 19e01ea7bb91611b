/*
 * Connects the calendar screen's layout views to the fields of HCalendarActivity and routes clicks
 * on seven views to its single onClick method. bind looks up each view, casts it to its field type
 * and installs a debouncing listener, and unbind sets the fields back to null. The text passed
 * with each lookup names the field or method, and it goes into the message used if that view is
 * missing from the layout.
 */
package com.nortetec.editor.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HCalendarActivity$$ViewBinder<T extends HCalendarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so each field must be assigned before the
    // next findRequiredView call replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.year, "field 'yearView'");
    target.yearView = finder.castView(view, R.id.year, "field 'yearView'");
    view = finder.findRequiredView(source, R.id.month, "field 'monthView'");
    target.monthView = finder.castView(view, R.id.month, "field 'monthView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // goHome and messageView are plain View fields, so they need no cast; each view is stored and
    // also given a click listener.
    view = finder.findRequiredView(source, R.id.go_home, "field 'goHome' and method 'onClick'");
    target.goHome = view;
    // ButterKnife's debouncing listener ignores a click that comes right after another accepted
    // click, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_dialog, "field 'messageView' and method 'onClick'");
    target.messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // back, the two arrows, dialog_close and base_view have no field and only get a listener that
    // forwards to onClick.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_arrow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_arrow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.yearView = null;
    target.monthView = null;
    target.recyclerView = null;
    target.goHome = null;
    target.messageView = null;
    target.title = null;
    target.content = null;
  }
}
