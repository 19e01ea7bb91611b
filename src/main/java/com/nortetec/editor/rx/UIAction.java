package com.nortetec.editor.rx;

public interface UIAction<T> {
    /**
     * RxRequest calls execute on an io thread, and success or failed on the main thread.
     */
    T execute();

    void success(T data);

    void failed(Throwable e);
}
