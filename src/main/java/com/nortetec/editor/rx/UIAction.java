package com.nortetec.editor.rx;

public interface UIAction<T> {
    /**
     * RxRequest calls execute2 on an io thread, and success or failed on the main thread.
     */
    T execute2();

    void success(T data);

    void failed(Throwable e);
}
