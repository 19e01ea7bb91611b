/*
 * Realm-persisted entry with an admin id, an id, icon, name, order number, remark, type, url,
 * title, content, banner image and button title. Each public getter and setter delegates to a
 * realmGet$/realmSet$ pair. A managed RealmObjectProxy overrides that pair to read and write the
 * database, while an unmanaged object uses the private fields. Type is a plain int that the class
 * compares with nothing; the constants below only name three of its values.
 */
package com.nortetec.editor.data;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class HCustomService extends RealmObject {

    private long AdminId;
    private String CreateDate;
    private long CustomMadeId;
    private String Ico;
    private String Name;
    private long OrderNum;
    private String Remark;
    private int Type;
    private String Url;
    private String Title;
    private String Content;
    private String BannerImage;
    private String ButtonTitle;

    /**
     * Three named values for Type. The setter accepts any int, so a Type outside 1 to 3 is stored
     * unchanged and matches none of these constants.
     */
    public static final int TYPE_WECHAT = 1;// 微信
    public static final int TYPE_PHONE = 2;// 电话
    public static final int TYPE_CUSTOM = 3;// 定制

    /**
     * If this is a Realm proxy, its object context is injected first so the overridden accessors
     * can reach the database. Plain instances skip this.
     */
    public HCustomService() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getAdminId() {
        return realmGet$AdminId();
    }

    public void setAdminId(long adminId) {
        realmSet$AdminId(adminId);
    }

    public String getCreateDate() {
        return realmGet$CreateDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$CreateDate(createDate);
    }

    public long getCustomMadeId() {
        return realmGet$CustomMadeId();
    }

    public void setCustomMadeId(long customMadeId) {
        realmSet$CustomMadeId(customMadeId);
    }

    public String getIco() {
        return realmGet$Ico();
    }

    public void setIco(String ico) {
        realmSet$Ico(ico);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    /**
     * OrderNum is a long kept as stored. The class does not sort by it or check it for duplicates.
     */
    public long getOrderNum() {
        return realmGet$OrderNum();
    }

    public void setOrderNum(long orderNum) {
        realmSet$OrderNum(orderNum);
    }

    public String getRemark() {
        return realmGet$Remark();
    }

    public void setRemark(String remark) {
        realmSet$Remark(remark);
    }

    /**
     * Returns the raw int from realmGet$Type. Callers compare it with TYPE_WECHAT, TYPE_PHONE or
     * TYPE_CUSTOM themselves.
     */
    public int getType() {
        return realmGet$Type();
    }

    public void setType(int type) {
        realmSet$Type(type);
    }

    public String getUrl() {
        return realmGet$Url();
    }

    public void setUrl(String url) {
        realmSet$Url(url);
    }

    public String getTitle() {
        return realmGet$Title();
    }

    public void setTitle(String title) {
        realmSet$Title(title);
    }

    public String getContent() {
        return realmGet$Content();
    }

    public void setContent(String content) {
        realmSet$Content(content);
    }

    public String getBannerImage() {
        return realmGet$BannerImage();
    }

    public void setBannerImage(String bannerImage) {
        realmSet$BannerImage(bannerImage);
    }

    public String getButtonTitle() {
        return realmGet$ButtonTitle();
    }

    public void setButtonTitle(String buttonTitle) {
        realmSet$ButtonTitle(buttonTitle);
    }

    /**
     * Only these realmGet$/realmSet$ methods touch the fields. The public accessors must keep
     * calling them so that managed proxies, which override them, see every read and write.
     */
    public long realmGet$AdminId() {
        return AdminId;
    }

    public void realmSet$AdminId(long AdminId) {
        this.AdminId = AdminId;
    }

    public String realmGet$BannerImage() {
        return BannerImage;
    }

    public void realmSet$BannerImage(String BannerImage) {
        this.BannerImage = BannerImage;
    }

    public String realmGet$ButtonTitle() {
        return ButtonTitle;
    }

    public void realmSet$ButtonTitle(String ButtonTitle) {
        this.ButtonTitle = ButtonTitle;
    }

    public String realmGet$Content() {
        return Content;
    }

    public void realmSet$Content(String Content) {
        this.Content = Content;
    }

    public String realmGet$CreateDate() {
        return CreateDate;
    }

    public void realmSet$CreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public long realmGet$CustomMadeId() {
        return CustomMadeId;
    }

    public void realmSet$CustomMadeId(long CustomMadeId) {
        this.CustomMadeId = CustomMadeId;
    }

    public String realmGet$Ico() {
        return Ico;
    }

    public void realmSet$Ico(String Ico) {
        this.Ico = Ico;
    }

    public String realmGet$Name() {
        return Name;
    }

    public void realmSet$Name(String Name) {
        this.Name = Name;
    }

    public long realmGet$OrderNum() {
        return OrderNum;
    }

    public void realmSet$OrderNum(long OrderNum) {
        this.OrderNum = OrderNum;
    }

    public String realmGet$Remark() {
        return Remark;
    }

    public void realmSet$Remark(String Remark) {
        this.Remark = Remark;
    }

    public String realmGet$Title() {
        return Title;
    }

    public void realmSet$Title(String Title) {
        this.Title = Title;
    }

    public int realmGet$Type() {
        return Type;
    }

    public void realmSet$Type(int Type) {
        this.Type = Type;
    }

    public String realmGet$Url() {
        return Url;
    }

    public void realmSet$Url(String Url) {
        this.Url = Url;
    }
}
