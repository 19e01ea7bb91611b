/*
 * Plain data holder for one money log entry, with amounts, trade numbers, state and dates as
 * public fields.
 */
package com.nortetec.editor.data;

public class HConversionRecord {

    public long UserId;
    public long UserMoneyLogId;
    public String TradeNO;
    public String CreateDate;
    public double Amount;
    public long RefId;
    public int Type;
    public String Remark;
    public double TrueAmount;
    public int InCome;
    public double CurrentMoney;
    public String Title;
    public String BuyerId;
    public int State;
    public String WeiXinTradeNO;
    public String WithDrawDate;

    /**
     * Constants named for values of State; the class does not restrict State to these two.
     */
    public static final int STATE_NOT_OUT_MONEY = 0;
    public static final int STATE_DONE_OUT_MONEY = 1;
}
