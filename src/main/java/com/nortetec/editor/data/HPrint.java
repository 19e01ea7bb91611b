/*
 * Plain data holder for a print payment record; every field is public and unchecked.
 */
package com.nortetec.editor.data;

public class HPrint {

    public String ModifyDate;
    public long UserPrintId;
    public String TradeId;
    public long UserId;
    public String CreateDate;
    public int PayType;
    public int State;
    public double Price;// 印刷价格
}
