package com.nortetec.editor.eventbus;

/**
 * Bus event carrying a message to show as a toast.
 */
public class ToastMessageEvent {

    private String message;

    public ToastMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
