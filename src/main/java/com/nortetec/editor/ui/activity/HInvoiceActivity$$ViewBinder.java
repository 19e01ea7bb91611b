/*
 * Connects the invoice-request screen to its layout. bind looks up every required view by id and
 * stores the scroll view, the two type icons, the form fields, the confirmation overlay with its
 * text views and the success dialog in the activity's fields. It attaches a debouncing click
 * listener to ten views, each forwarding to the activity's single onClick. unbind clears the
 * stored fields only; the click listeners stay on the views.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HInvoiceActivity$$ViewBinder<T extends HInvoiceActivity> implements ViewBinder<T> {
  /**
   * The description string names the field or method the view serves. ButterKnife puts it in the
   * error it raises when the layout lacks that id.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // company, personal and ok_view are each stored in a field and also wired to onClick from one
    // lookup, so their description names both uses.
    view = finder.findRequiredView(source, R.id.company, "field 'company' and method 'onClick'");
    target.company = finder.castView(view, R.id.company, "field 'company'");
    // DebouncingOnClickListener drops taps that arrive before the main thread re-enables clicks,
    // so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.personal, "field 'personal' and method 'onClick'");
    target.personal = finder.castView(view, R.id.personal, "field 'personal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // companyView, okView and numberView are plain View fields, so they are assigned without
    // castView.
    view = finder.findRequiredView(source, R.id.company_view, "field 'companyView'");
    target.companyView = view;
    view = finder.findRequiredView(source, R.id.company_name_edit, "field 'companyNameEdit'");
    target.companyNameEdit = finder.castView(view, R.id.company_name_edit, "field 'companyNameEdit'");
    view = finder.findRequiredView(source, R.id.number_edit, "field 'numberEdit'");
    target.numberEdit = finder.castView(view, R.id.number_edit, "field 'numberEdit'");
    view = finder.findRequiredView(source, R.id.name_edit, "field 'nameEdit'");
    target.nameEdit = finder.castView(view, R.id.name_edit, "field 'nameEdit'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
    target.phoneEdit = finder.castView(view, R.id.phone_edit, "field 'phoneEdit'");
    view = finder.findRequiredView(source, R.id.email_edit, "field 'mailEdit'");
    target.mailEdit = finder.castView(view, R.id.email_edit, "field 'mailEdit'");
    // A tap on ok_view reaches onClick, which has no case for that id and does nothing with it.
    view = finder.findRequiredView(source, R.id.ok_view, "field 'okView' and method 'onClick'");
    target.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.number_view, "field 'numberView'");
    target.numberView = view;
    view = finder.findRequiredView(source, R.id.invoice_name, "field 'invoiceName'");
    target.invoiceName = finder.castView(view, R.id.invoice_name, "field 'invoiceName'");
    view = finder.findRequiredView(source, R.id.invoice_number, "field 'invoceNumber'");
    target.invoceNumber = finder.castView(view, R.id.invoice_number, "field 'invoceNumber'");
    view = finder.findRequiredView(source, R.id.invoice_email, "field 'invoiceMail'");
    target.invoiceMail = finder.castView(view, R.id.invoice_email, "field 'invoiceMail'");
    // castView fails with the description if the view is not of the field's type; here that type
    // is HMessageDialog.
    view = finder.findRequiredView(source, R.id.success_view, "field 'successView'");
    target.successView = finder.castView(view, R.id.success_view, "field 'successView'");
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
    // personal_text and company_text have no field. They only forward taps, which onClick handles
    // the same as taps on the matching icons.
    view = finder.findRequiredView(source, R.id.personal_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_text, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok_view_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ok is the button that submits the request from the confirmation overlay.
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.scrollView = null;
    target.company = null;
    target.personal = null;
    target.companyView = null;
    target.companyNameEdit = null;
    target.numberEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.mailEdit = null;
    target.okView = null;
    target.numberView = null;
    target.invoiceName = null;
    target.invoceNumber = null;
    target.invoiceMail = null;
    target.successView = null;
  }
}
