/*
 * Wires the payment-choice screen's layout to its activity: bind finds each required view by id,
 * stores eight of them in the activity's fields and gives eleven views debounced listeners that
 * all call the same onClick, which tells them apart by id. unbind nulls the eight fields.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

public class HBuyVip3Activity$$ViewBinder<T extends com.nortetec.editor.ui.activity.HBuyVip3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payTypeText'");
    target.payTypeText = finder.castView(view, R.id.pay_type, "field 'payTypeText'");
    view = finder.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
    target.xieyi = finder.castView(view, R.id.xieyi, "field 'xieyi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    // The panel is stored without a cast because its field is a plain View; its clicks reach
    // onClick, whose switch has no case for this id, so they do nothing there.
    view = finder.findRequiredView(source, R.id.pay_way_view, "field 'payTypeView' and method 'onClick'");
    target.payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_circle, "field 'wechatCircle'");
    target.wechatCircle = finder.castView(view, R.id.wechat_circle, "field 'wechatCircle'");
    view = finder.findRequiredView(source, R.id.alipay_circle, "field 'alipayCircle'");
    target.alipayCircle = finder.castView(view, R.id.alipay_circle, "field 'alipayCircle'");
    // The dialog widget lives in the layout itself, so it is bound like the other views; the
    // activity shows it after payment succeeds.
    view = finder.findRequiredView(source, R.id.message_dialog, "field 'messageDialog'");
    target.messageDialog = finder.castView(view, R.id.message_dialog, "field 'messageDialog'");
    // From here on, views get a click listener but no field.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.pay_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pay_way_close and pay_way_ok both slide the panel out; only ok copies the highlighted choice
    // into the active payment type.
    view = finder.findRequiredView(source, R.id.pay_way_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The wechat and alipay rows only move the highlight between the two circles; nothing is
    // committed until pay_way_ok.
    view = finder.findRequiredView(source, R.id.wechat_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_way_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pay button is the last binding; it starts order creation, provided the agreement toggle
    // is on.
    view = finder.findRequiredView(source, R.id.pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the fields lets the activity drop its view references when it is destroyed; the
   * listeners remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.money = null;
    target.payTypeText = null;
    target.xieyi = null;
    target.payMoney = null;
    target.payTypeView = null;
    target.wechatCircle = null;
    target.alipayCircle = null;
    target.messageDialog = null;
  }
}
