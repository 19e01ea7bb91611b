/*
 * Runs the withdrawal screen's view binding through the ButterKnife finder: bind looks up views by
 * id in the given source, stores four of them in fields on the target, and sends clicks on eight
 * views to the target's single onClick method. bind has to run before the target reads those
 * fields. unbind clears only the four fields, so the click listeners stay attached to the views.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;

public class HOutMoneyActivity$$ViewBinder<T extends HOutMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source. The description string names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    // password_view is both stored in a field and given a click listener, so the same View
    // instance serves both purposes.
    view = finder.findRequiredView(source, R.id.password_view, "field 'passwordView' and method 'onClick'");
    target.passwordView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to doClick. The
    // activity's onClick then tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.password_edit, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.password_edit, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.success_view, "field 'successView'");
    target.successView = finder.castView(view, R.id.success_view, "field 'successView'");
    // back, close, out_money, record, update_password, forget_password and base_view get only a
    // listener and no field, because the activity never reads them directly.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.out_money, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.update_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.base_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the four fields are cleared here. The listeners installed in bind still hold the target
   * until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.money = null;
    target.passwordView = null;
    target.passwordEdit = null;
    target.successView = null;
  }
}
