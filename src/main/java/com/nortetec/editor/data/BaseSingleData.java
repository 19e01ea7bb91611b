package com.nortetec.editor.data;

/**
 * Single-value response wrapper on top of CommonData.
 */
public class BaseSingleData<T> extends CommonData {

    public T result;

    public T getResult() {
        return result;
    }
}
