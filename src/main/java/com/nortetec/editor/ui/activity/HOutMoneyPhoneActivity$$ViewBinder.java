/*
 * Binds the phone-verification screen: it stores the phone field, code field and the two buttons
 * on the target, and sends clicks on four views to the target's onClick. unbind clears those four
 * fields but leaves the listeners attached.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HOutMoneyPhoneActivity$$ViewBinder<T extends HOutMoneyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.phone_edit, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.code_edit, "field 'verifyCode'");
    target.verifyCode = finder.castView(view, R.id.code_edit, "field 'verifyCode'");
    // get_code and ok are stored as fields and also get click listeners, because the activity
    // changes their state as well as reacting to taps.
    view = finder.findRequiredView(source, R.id.get_code, "field 'codeButton' and method 'onClick'");
    target.codeButton = finder.castView(view, R.id.get_code, "field 'codeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "field 'okButton' and method 'onClick'");
    target.okButton = finder.castView(view, R.id.ok, "field 'okButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // back and close get only listeners, since the activity never reads them.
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
  }

  /**
   * Clears the fields so the activity no longer refers to its views. The listeners set in bind
   * remain on the views.
   */
  @Override public void unbind(T target) {
    target.phoneNumber = null;
    target.verifyCode = null;
    target.codeButton = null;
    target.okButton = null;
  }
}
