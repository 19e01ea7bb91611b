/*
 * Connects an HUserCenterFragment to its layout. bind finds each required view in source and
 * assigns eight of them to the fragment's fields, casting the date and nickname to TextView and
 * the avatar to CircleImageView. It puts a debounced listener on ten clickable views, and every
 * listener calls the fragment's onClick. unbind nulls those eight fields and leaves the listeners
 * on their views.
 */
package com.nortetec.editor.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortetec.haibao.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HUserCenterFragment$$ViewBinder<T extends HUserCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // new_message and vip_flag are stored as plain View with no cast, since the fragment only
        // toggles their visibility.
        view = finder.findRequiredView(source, R.id.new_message, "field 'newMessagePoint'");
        target.newMessagePoint = view;
        view = finder.findRequiredView(source, R.id.date, "field 'vipEndDate'");
        target.vipEndDate = finder.castView(view, R.id.date, "field 'vipEndDate'");
        view = finder.findRequiredView(source, R.id.vip_flag, "field 'vipFlag'");
        target.vipFlag = view;
        // avatar is both a field and a click target, so the one view that is looked up is cast for
        // the field and then given the listener.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickName'");
        target.nickName = finder.castView(view, R.id.nickname, "field 'nickName'");
        // This view, the gift view and yaoqing_view are kept as fields so the fragment can hide
        // them by config, and they also forward clicks.
        view = finder.findRequiredView(source, R.id.money_view, "field 'moneyView' and method 'onClick'");
        target.moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gift_view, "field 'giftView' and method 'onClick'");
        target.giftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.yaoqing_view, "field 'yaoqingView' and method 'onClick'");
        target.yaoqingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id and the five after it have no fields; onClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.share_app, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.message_center, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fav_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.calendar_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.settings_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.guide_view, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the eight field references are cleared; the listeners set in bind stay attached.
     */
    @Override public void unbind(T target) {
        target.newMessagePoint = null;
        target.vipEndDate = null;
        target.vipFlag = null;
        target.avatar = null;
        target.nickName = null;
        target.moneyView = null;
        target.giftView = null;
        target.yaoqingView = null;
    }
}
