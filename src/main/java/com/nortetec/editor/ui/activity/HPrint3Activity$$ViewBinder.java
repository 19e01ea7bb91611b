/*
 * Connects HPrint3Activity to its layout. bind resolves each required view from source and assigns
 * thirteen fields. It attaches debounced listeners to ten views, and all of them forward to the
 * target's onClick, where the view id picks the action. Only switch_quan and select_pay_way_view
 * are both stored and clickable; the other eight click views are looked up just for their
 * listener. unbind nulls exactly the fields that bind assigned and leaves the listeners in place.
 */
package com.nortetec.editor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.editor.widget.HMessageDialog;
import com.nortetec.haibao.R;

public class HPrint3Activity$$ViewBinder<T extends HPrint3Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. A layout lacking any of these ids fails during bind with the
    // quoted description naming the field or method.
    view = finder.findRequiredView(source, R.id.address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.address, "field 'addressText'");
    // The view with id phone is stored in nameText; HPrint3Activity writes both the phone and the
    // name into it.
    view = finder.findRequiredView(source, R.id.phone, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.phone, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.send_money, "field 'sendMoney'");
    target.sendMoney = finder.castView(view, R.id.send_money, "field 'sendMoney'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.count_quan, "field 'quanCount'");
    target.quanCount = finder.castView(view, R.id.count_quan, "field 'quanCount'");
    // switch_quan is kept as a field so the activity can swap its image when the ticket toggle
    // flips, and it also receives a click listener.
    view = finder.findRequiredView(source, R.id.switch_quan, "field 'switchQuan' and method 'onClick'");
    target.switchQuan = finder.castView(view, R.id.switch_quan, "field 'switchQuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_way, "field 'payWay'");
    target.payWay = finder.castView(view, R.id.pay_way, "field 'payWay'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    // select_pay_way_view is stored as a plain View without a cast, because the activity only
    // changes its visibility and plays animations on it.
    view = finder.findRequiredView(source, R.id.select_pay_way_view, "field 'payTypeView' and method 'onClick'");
    target.payTypeView = view;
    // This listener reaches onClick, which has no case for this id. Taps on the panel therefore
    // trigger nothing, but the now-clickable view still takes them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_circle, "field 'wechatCircle'");
    target.wechatCircle = finder.castView(view, R.id.wechat_circle, "field 'wechatCircle'");
    view = finder.findRequiredView(source, R.id.alipay_circle, "field 'alipayCircle'");
    target.alipayCircle = finder.castView(view, R.id.alipay_circle, "field 'alipayCircle'");
    // success_view is cast to HMessageDialog, so castView fails during bind unless the layout
    // declares that type at this id.
    view = finder.findRequiredView(source, R.id.success_view, "field 'messageDialog'");
    target.messageDialog = finder.castView(view, R.id.success_view, "field 'messageDialog'");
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
    // Opens the payment chooser. The pay_way_close, wechat_view, alipay_view and pay_way_ok ids
    // below drive the chooser's temporary selection in onClick.
    view = finder.findRequiredView(source, R.id.pay_way_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_way_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alipay_view, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_way_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing these references keeps views from being held through the target after destroy. The
   * listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.addressText = null;
    target.nameText = null;
    target.count = null;
    target.sendMoney = null;
    target.totalMoney = null;
    target.quanCount = null;
    target.switchQuan = null;
    target.payWay = null;
    target.payMoney = null;
    target.payTypeView = null;
    target.wechatCircle = null;
    target.alipayCircle = null;
    target.messageDialog = null;
  }
}
