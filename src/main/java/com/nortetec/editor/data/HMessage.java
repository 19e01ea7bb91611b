/*
 * Plain data holder for a message record with ids, content, state, type and date strings.
 */
package com.nortetec.editor.data;

public class HMessage {

    public long UserId;
    public String TemplateName;
    public String PublishDate;
    public long PlacardSmallTypeId;
    public String Url;
    public String CreateDate;
    public String Remark;
    public int State;
    public String Content;
    public int Type;
    public long RoleId;
    public int IsTimePublish;
    public long MessageId;

    /**
     * Named values for Type; nothing in this class keeps Type within 1 to 6.
     */
    public static final int TYPE_SYSTEM = 1;// 系统通知
    public static final int TYPE_BUY_RECORD = 2;// 购买记录
    public static final int TYPE_INVITE_RECORD = 3;// 邀请记录
    public static final int TYPE_FA_PIAO = 4;// 开发票
    public static final int TYPE_FA_HUO = 5;// 已发货
    public static final int TYPE_TI_XIAN = 6;// 提现
}
