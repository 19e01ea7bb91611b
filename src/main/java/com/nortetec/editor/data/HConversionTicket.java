/*
 * Plain data holder for a user coupon entry, plus an isSelect flag.
 */
package com.nortetec.editor.data;

public class HConversionTicket {

    public long UserId;
    public long UserCouponId;
    public String CreateDate;
    public String ModifyDate;
    public long FromUserId;
    public int State;
    public int PayType;
    public String TradeId;
    public double Price;

    /**
     * Not part of the other coupon fields; it starts false and only changes when a caller sets it.
     */
    public boolean isSelect;
}
