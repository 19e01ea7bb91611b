/*
 * Plain data holder for a print order as recorded, adding close remark and express fields to the
 * order data.
 */
package com.nortetec.editor.data;

public class HPrintRecord {

    public long UserPrintId;
    public long UserId;
    public long UserPrintOrderFormId;
    public String PayDate;
    public String PrintStandard;
    public String TradeId;
    public String Image;
    public String Address;
    public String Tel;
    public String TrueName;
    public String CreateDate;
    /**
     * These three strings are filled as given, so any of them may be null.
     */
    public String CloseRemark;
    public String ExpressNum;
    public String ExpressName;
    public int PrintCount;
    public int State;
    public int PayType;
    /**
     * The prices are independent doubles, not derived from PrintCount or from each other here.
     */
    public double ExpressPrice;// 邮费
    public double TotalPrice;// 总金额
    public double TruePayPrice;// 实际支付金额
}
