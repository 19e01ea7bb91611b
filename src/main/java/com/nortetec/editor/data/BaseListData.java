/*
 * Generic response wrapper that adds a single result field, of type BaseListInnerData<T>, to
 * whatever CommonData already carries.
 */
package com.nortetec.editor.data;

public class BaseListData<T> extends CommonData {

    public BaseListInnerData<T> result;

    public BaseListInnerData<T> getResult() {
        return result;
    }


    public void setResult(BaseListInnerData<T> result) {
        this.result = result;
    }


    /**
     * Only result is printed; fields inherited from CommonData are left out of this string.
     */
    @Override
    public String toString() {
        return "BaseListData{" +
                "result=" + result +
                '}';
    }
}
