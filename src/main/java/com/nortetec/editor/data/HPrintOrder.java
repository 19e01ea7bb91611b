/*
 * Plain data holder for a print order with count, state, contact details and three price amounts.
 */
package com.nortetec.editor.data;

public class HPrintOrder {

    public long UserPrintId;
    public long UserId;
    public long UserPrintOrderFormId;
    public int PrintCount;
    public int State;
    public int PayType;
    public String PayDate;
    public String PrintStandard;
    public String TradeId;
    public String Image;
    public String Address;
    public String Tel;
    public String TrueName;
    public String CreateDate;
    /**
     * The three amounts are independent doubles; this class computes none of them from the others.
     */
    public double ExpressPrice;// 邮费
    public double TotalPrice;// 总金额
    public double TruePayPrice;// 实际支付金额
}
