/*
 * Rx subscriber that ignores items and completion and passes each error's message, which may be
 * null, to Logger.log.
 */
package com.nortetec.editor.rx;

import com.nortetec.editor.util.Logger;

import rx.Subscriber;

public class LoggingSubscriber<T> extends Subscriber<T> {
	@Override
	public void onCompleted() {
	}

    @Override
    public void onError(Throwable e) {
        Logger.log(e.getMessage());
    }

    @Override
    public void onNext(T t) {
    }
}
