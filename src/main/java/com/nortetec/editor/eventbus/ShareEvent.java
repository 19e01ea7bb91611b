/*
 * Wraps a share request code; only app sharing is defined.
 */
package com.nortetec.editor.eventbus;

public class ShareEvent {
    public final static int EVENT_SHARE_APP = 0;

    public int type;

    public ShareEvent(int type) {
        this.type = type;
    }
}
