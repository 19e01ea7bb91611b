/*
 * Runs a caller's work on an io scheduler thread and delivers its outcome on the Android main
 * thread. Each execute wraps the data in a one-item Observable, maps it through the caller's code,
 * and subscribes with a LoggingSubscriber whose onNext and onError are redirected to the caller.
 * The returned Subscription lets the caller unsubscribe to stop delivery.
 */
package com.nortetec.editor.rx;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxRequest<T, V> {

    /**
     * convert runs on an io thread; an exception it throws skips onSuccess and reaches
     * callback.onError as its message, which may be null.
     */
    public Subscription execute(final V data, final RequestCallback<T, V> callback) {
        return Observable.just(data)
                .map(new Func1<V, T>() {
                    @Override
                    public T call(V v) {
                        return callback.convert(v);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingSubscriber<T>() {
                    @Override
                    public void onError(Throwable e) {
                        // Overrides the logging onError, so the error reaches only the callback
                        // and is not logged.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(T t) {
                        callback.onSuccess(t);
                    }
                });
    }

    /**
     * Runs action.execute on an io thread; success or failed is then delivered on the Android
     * main thread. The data is not passed to the action.
     */
    public Subscription execute(final V data, final UIAction<T> action) {
        return Observable.just(data)
                .map(new Func1<V, T>() {
                    @Override
                    public T call(V v) {
                        return action.execute();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoggingSubscriber<T>() {
                    @Override
                    public void onError(Throwable e) {
                        action.failed(e);
                    }

                    @Override
                    public void onNext(T t) {
                        action.success(t);
                    }
                });
    }
}
