/*
 * Plain public-field record of one order; the STATE_ constants give values 0 to 2 for State, and
 * nothing here restricts State to them.
 */
package com.nortetec.editor.data;

public class HVipOrder {
    public static final int STATE_NOT_PAY = 0;
    public static final int STATE_NO_TICKET = 1;
    public static final int STATE_YES_TICKET = 2;

    public String CreateDate;
    public String PayDate;
    public int PayType;
    public long ProductId;
    public long ProductOrderFormId;
    public String ProductTitle;
    public String InviteCode;
    public int State;
    public double TotalPrice;
    public String TradeId;
    public long UserId;
    public boolean isSelect;
}
