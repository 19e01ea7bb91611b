/*
 * Turns raw input V into result T and receives success or an error message.
 */
package com.nortetec.editor.rx;

public interface RequestCallback<T, V> {
    T convert(V data);

    void onError(String e);

    void onSuccess(T t);
}
