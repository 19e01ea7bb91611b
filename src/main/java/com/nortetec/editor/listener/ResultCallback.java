/*
 * Generic single-method callback that hands one result of type T back.
 */
package com.nortetec.editor.listener;

/**
 * 描述：结果返回回调器
 */

public interface ResultCallback<T> {

    void onResult(T result);
}
