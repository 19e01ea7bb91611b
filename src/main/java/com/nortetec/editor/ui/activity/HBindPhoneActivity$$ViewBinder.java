/*
 * Connects the phone-binding screen's layout to its activity: bind looks up each view by id in the
 * source, casts it into the matching activity field, and routes clicks on five views to the
 * activity's single onClick method; unbind clears the four view fields again.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HBindPhoneActivity$$ViewBinder<T extends com.nortetec.editor.ui.activity.HBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each description string names the field or method,
    // so a failed required lookup or cast can report which binding broke.
    View view;
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_edit, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.code_edit, "field 'verifyCode'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'codeButton' and method 'onClick'");
    target.codeButton = finder.castView(view, R.id.get_code, "field 'codeButton'");
    // The debouncing listener drops a repeat click that arrives before its debounce resets, then
    // passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views get click handlers but no fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xieyi_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.phoneNumber = null;
    target.verifyCode = null;
    target.codeButton = null;
    target.xieyi = null;
  }
}
