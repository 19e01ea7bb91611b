/*
 * Implements the share listener with empty bodies, so subclasses override only the callbacks they
 * need.
 */
package com.nortetec.editor.listener;

import com.nortetec.editor.widget.HShareView;

/**
 * 描述：分享Adapter
 */
public class ShareListenerAdapter implements HShareView.ShareActionListener {
    @Override
    public void onPrint(String cardUrl) {

    }

    @Override
    public void onSaved() {

    }
}
