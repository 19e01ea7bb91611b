/*
 * Holds one user's profile as a Realm record: login and contact data, VIP and trial flags,
 * withdrawal account details, company card fields, points, money, storage figures and a single
 * product-order summary. Each public getter and setter passes through a matching realmGet$ or
 * realmSet$ method, and those read or write the private fields, so an unmanaged instance acts as a
 * plain object. For a Realm proxy instance, the constructor injects the object context, and the
 * proxy's overrides of those methods back each property with the database row instead. The KEY_
 * constants hold field names as strings for code that refers to fields by name.
 */
package com.nortetec.editor.data;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class HUser extends RealmObject {
    /**
     * Ordinary String column, not the key, so two rows may hold the same token.
     */
    private String Token;

    /**
     * Realm primary key, so the database holds at most one row per UserId: copyToRealmOrUpdate
     * with an existing id overwrites that row, and copyToRealm with one throws. A fresh instance
     * holds 0 until setUserId runs.
     */
    @PrimaryKey
    private long UserId;

    /**
     * Login and contact strings, stored as given with no trimming, format check or null check.
     */
    private String UserName;
    private String NickName;
    private String Password;
    private String PhoneNum;
    private String Email;

    /**
     * Integer codes whose meanings are decided outside this class; each is 0 on a new instance.
     */
    private int Sex;
    private int Role;
    private int State;
    private int Type;

    /**
     * Flag kept as an int, not a boolean, so callers compare it against numeric values; 0 on a new
     * instance.
     */
    private int IsVip;//是否为会员
    /**
     * Kept as a String, so this class does no date parsing or expiry check; ordering two such
     * values compares text, not time.
     */
    private String VipEndDate;//会员到期时间;VipEndDate
    private String Avatar;//头像

    /**
     * Withdrawal account fields live in the same row as the login data, so deleting this object
     * from Realm removes them too.
     */
    private String WithDrawAvatar;//头像
    private String WithDrawNickName;//微信昵称
    private String WithDrawOpenId;//微信openid
    private int WithDrawType;
    private String WithDrawTradePassword;//提现密码

    private String CsmenIndustry;// 产品行业
    private String InfoExtent;
    /**
     * Also a plain String, returned exactly as stored.
     */
    private String CreateDate;
    private String FromInviteCode;//邀请码来源
    private String InviteCode;//(本人)邀请码

    /**
     * Company card fields; each of the six has a KEY_ constant below whose value is its exact
     * field name.
     */
    private String CompanyName;//公司名称

    private String CompanyQrcode;//公司二维码
    private String CompanyAddress;//公司地址
    private String CompanyLogo;

    private String CompanyTel4Act;//作品活动电话
    private String CompanyTel;//公司电话

    private String WaterPic;//水印图片
    private String CsmenStyle;//产品风格
    /**
     * Int flag with no range check; 0 on a new instance.
     */
    private int SkinIsClose;

    /**
     * Points and both storage figures are longs; nothing here keeps UsedDataLength within
     * UsAbleDataLength or stops either from going negative.
     */
    private long Points;//积分
    private long UsedDataLength;//已用空间
    private long UsAbleDataLength;//可用空间
    /**
     * Money and ProductOrderTotalPrice are binary doubles, so 0.1 + 0.2 gives 0.30000000000000004;
     * round or format before showing or comparing amounts.
     */
    private double Money;//资金钱
    private int ValidDays;//会员天数
    private int IsRecVip;//是否是推荐会员

    private String PlacardType;//版面大类型
    private String PlacardSmallType;//版面小类型

    /**
     * One order summary per user row: storing a new order overwrites these five fields instead of
     * keeping a history.
     */
    private String ProductOrderTitle;//订单标题
    private String ProductOrderCreateDate;//购买时间
    private double ProductOrderTotalPrice;//购买价格
    private int PrintCount;//打印数量
    private int IsTry;//是否是试用

    /**
     * Each KEY_ value is the exact name of a field above, so renaming a field needs its constant
     * changed too. KEY_INDUSTRY names PlacardType, while KEY_CUSTOM_INDUSTRY names CsmenIndustry.
     */
    public static final String KEY_INDUSTRY = "PlacardType";
    public static final String KEY_CUSTOM_INDUSTRY = "CsmenIndustry";
    public static final String KEY_COMPANY_CODE = "CompanyQrcode";
    public static final String KEY_COMPANY_NAME = "CompanyName";
    public static final String KEY_COMPANY_ADDRESS = "CompanyAddress";
    public static final String KEY_COMPANY_PHONE = "CompanyTel";
    public static final String KEY_COMPANY_PHONE_FOR_ACT = "CompanyTel4Act";
    public static final String KEY_COMPANY_LOGO = "CompanyLogo";
    /**
     * Names the CsmenStyle field.
     */
    public static final String KEY_LIKE = "CsmenStyle";

    /**
     * Names PhoneNum; the company number is named by KEY_COMPANY_PHONE instead.
     */
    public static final String KEY_PHONE = "PhoneNum";

    /**
     * Realm needs a public no-argument constructor. When Realm builds a proxy subclass instance,
     * the instanceof test is true and realm$injectObjectContext pulls in the Realm context
     * prepared for that object; for a plain new HUser() it is false and the fields keep their Java
     * defaults.
     */
    public HUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public accessors go through realmGet$/realmSet$ rather than the field, so the same call
     * reads the plain field on an unmanaged object and the database row on a proxy that overrides
     * it; reading Sex directly would miss the row.
     */
    public int getSex() {
        return realmGet$Sex();
    }

    /**
     * On a managed object Realm accepts this write only inside a write transaction; on an
     * unmanaged one it just assigns the field.
     */
    public void setSex(int sex) {
        realmSet$Sex(sex);
    }

    public int getRole() {
        return realmGet$Role();
    }

    public void setRole(int role) {
        realmSet$Role(role);
    }

    public int getType() {
        return realmGet$Type();
    }

    public void setType(int type) {
        realmSet$Type(type);
    }

    /**
     * Returns the raw int; no check against VipEndDate is made here.
     */
    public int getIsVip() {
        return realmGet$IsVip();
    }

    public void setIsVip(int isVip) {
        realmSet$IsVip(isVip);
    }

    public int getState() {
        return realmGet$State();
    }

    public void setState(int state) {
        realmSet$State(state);
    }

    /**
     * Raw int, separate from IsVip; neither is derived from the other here.
     */
    public int getIsRecVip() {
        return realmGet$IsRecVip();
    }

    public void setIsRecVip(int isRecVip) {
        realmSet$IsRecVip(isRecVip);
    }

    public int getValidDays() {
        return realmGet$ValidDays();
    }

    public void setValidDays(int validDays) {
        realmSet$ValidDays(validDays);
    }

    public int getSkinIsClose() {
        return realmGet$SkinIsClose();
    }

    public void setSkinIsClose(int skinIsClose) {
        realmSet$SkinIsClose(skinIsClose);
    }

    /**
     * Returns the raw int; the withdrawal fields are set one by one, so nothing keeps them
     * consistent with each other.
     */
    public int getWithDrawType() {
        return realmGet$WithDrawType();
    }

    public void setWithDrawType(int withDrawType) {
        realmSet$WithDrawType(withDrawType);
    }

    /**
     * Reads the primary key; 0 on an instance whose id was never set.
     */
    public long getUserId() {
        return realmGet$UserId();
    }

    /**
     * Set the id before copying the object into Realm: Realm does not allow the primary key of a
     * managed object to change.
     */
    public void setUserId(long userId) {
        realmSet$UserId(userId);
    }

    public long getPoints() {
        return realmGet$Points();
    }

    public void setPoints(long points) {
        realmSet$Points(points);
    }

    public long getUsedDataLength() {
        return realmGet$UsedDataLength();
    }

    public void setUsedDataLength(long usedDataLength) {
        realmSet$UsedDataLength(usedDataLength);
    }

    /**
     * Returns the stored usable-space figure as is; free space is not derived from it here.
     */
    public long getUsAbleDataLength() {
        return realmGet$UsAbleDataLength();
    }

    public void setUsAbleDataLength(long usAbleDataLength) {
        realmSet$UsAbleDataLength(usAbleDataLength);
    }

    /**
     * Returns the stored double unchanged, with no rounding.
     */
    public double getMoney() {
        return realmGet$Money();
    }

    public void setMoney(double money) {
        realmSet$Money(money);
    }

    public String getAvatar() {
        return realmGet$Avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$Avatar(avatar);
    }

    public String getCompanyAddress() {
        return realmGet$CompanyAddress();
    }

    public void setCompanyAddress(String companyAddress) {
        realmSet$CompanyAddress(companyAddress);
    }

    public String getCompanyLogo() {
        return realmGet$CompanyLogo();
    }

    public void setCompanyLogo(String companyLogo) {
        realmSet$CompanyLogo(companyLogo);
    }

    public String getCompanyName() {
        return realmGet$CompanyName();
    }

    public void setCompanyName(String companyName) {
        realmSet$CompanyName(companyName);
    }

    public String getCompanyQrcode() {
        return realmGet$CompanyQrcode();
    }

    public void setCompanyQrcode(String companyQrcode) {
        realmSet$CompanyQrcode(companyQrcode);
    }

    public String getCompanyTel() {
        return realmGet$CompanyTel();
    }

    public void setCompanyTel(String companyTel) {
        realmSet$CompanyTel(companyTel);
    }

    public String getCreateDate() {
        return realmGet$CreateDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$CreateDate(createDate);
    }

    public String getCsmenIndustry() {
        return realmGet$CsmenIndustry();
    }

    public void setCsmenIndustry(String csmenIndustry) {
        realmSet$CsmenIndustry(csmenIndustry);
    }

    public String getCsmenStyle() {
        return realmGet$CsmenStyle();
    }

    public void setCsmenStyle(String csmenStyle) {
        realmSet$CsmenStyle(csmenStyle);
    }

    public String getEmail() {
        return realmGet$Email();
    }

    public void setEmail(String email) {
        realmSet$Email(email);
    }

    public String getFromInviteCode() {
        return realmGet$FromInviteCode();
    }

    public void setFromInviteCode(String fromInviteCode) {
        realmSet$FromInviteCode(fromInviteCode);
    }

    public String getInfoExtent() {
        return realmGet$InfoExtent();
    }

    public void setInfoExtent(String infoExtent) {
        realmSet$InfoExtent(infoExtent);
    }

    public String getInviteCode() {
        return realmGet$InviteCode();
    }

    public void setInviteCode(String inviteCode) {
        realmSet$InviteCode(inviteCode);
    }

    public String getNickName() {
        return realmGet$NickName();
    }

    public void setNickName(String nickName) {
        realmSet$NickName(nickName);
    }

    public String getPassword() {
        return realmGet$Password();
    }

    public void setPassword(String password) {
        realmSet$Password(password);
    }

    public String getPhoneNum() {
        return realmGet$PhoneNum();
    }

    public void setPhoneNum(String phoneNum) {
        realmSet$PhoneNum(phoneNum);
    }

    public String getUserName() {
        return realmGet$UserName();
    }

    public void setUserName(String userName) {
        realmSet$UserName(userName);
    }

    /**
     * Returns the text as stored, or null if it was never set; callers must parse it themselves.
     */
    public String getVipEndDate() {
        return realmGet$VipEndDate();
    }

    public void setVipEndDate(String vipEndDate) {
        realmSet$VipEndDate(vipEndDate);
    }

    public String getWaterPic() {
        return realmGet$WaterPic();
    }

    public void setWaterPic(String waterPic) {
        realmSet$WaterPic(waterPic);
    }

    public String getWithDrawAvatar() {
        return realmGet$WithDrawAvatar();
    }

    public void setWithDrawAvatar(String withDrawAvatar) {
        realmSet$WithDrawAvatar(withDrawAvatar);
    }

    public String getWithDrawNickName() {
        return realmGet$WithDrawNickName();
    }

    public void setWithDrawNickName(String withDrawNickName) {
        realmSet$WithDrawNickName(withDrawNickName);
    }

    public String getWithDrawOpenId() {
        return realmGet$WithDrawOpenId();
    }

    public void setWithDrawOpenId(String withDrawOpenId) {
        realmSet$WithDrawOpenId(withDrawOpenId);
    }

    public String getWithDrawTradePassword() {
        return realmGet$WithDrawTradePassword();
    }

    public void setWithDrawTradePassword(String withDrawTradePassword) {
        realmSet$WithDrawTradePassword(withDrawTradePassword);
    }

    /**
     * Returns null on an unmanaged instance until setToken runs.
     */
    public String getToken() {
        return realmGet$Token();
    }

    public void setToken(String token) {
        realmSet$Token(token);
    }

    public String getPlacardType() {
        return realmGet$PlacardType();
    }

    public void setPlacardType(String placardType) {
        realmSet$PlacardType(placardType);
    }

    /**
     * Independent of PlacardType; nothing here checks that the small type belongs to the large
     * one.
     */
    public String getPlacardSmallType() {
        return realmGet$PlacardSmallType();
    }

    public void setPlacardSmallType(String placardSmallType) {
        realmSet$PlacardSmallType(placardSmallType);
    }

    public String getCompanyTel4Act() {
        return realmGet$CompanyTel4Act();
    }

    public void setCompanyTel4Act(String companyTel4Act) {
        realmSet$CompanyTel4Act(companyTel4Act);
    }

    public String getProductOrderTitle() {
        return realmGet$ProductOrderTitle();
    }

    public void setProductOrderTitle(String productOrderTitle) {
        realmSet$ProductOrderTitle(productOrderTitle);
    }

    /**
     * Date text as stored, with no parsing.
     */
    public String getProductOrderCreateDate() {
        return realmGet$ProductOrderCreateDate();
    }

    public void setProductOrderCreateDate(String productOrderCreateDate) {
        realmSet$ProductOrderCreateDate(productOrderCreateDate);
    }

    public double getProductOrderTotalPrice() {
        return realmGet$ProductOrderTotalPrice();
    }

    public void setProductOrderTotalPrice(double productOrderTotalPrice) {
        realmSet$ProductOrderTotalPrice(productOrderTotalPrice);
    }

    public int getPrintCount() {
        return realmGet$PrintCount();
    }

    public void setPrintCount(int printCount) {
        realmSet$PrintCount(printCount);
    }

    /**
     * Raw int flag, 0 until set.
     */
    public int getIsTry() {
        return realmGet$IsTry();
    }

    public void setIsTry(int isTry) {
        realmSet$IsTry(isTry);
    }

    /**
     * The realmGet$ methods return the backing field as stored; Realm's proxy subclass overrides
     * each one to read the database row, which is why the public getters call these and not the
     * fields.
     */
    public String realmGet$Avatar() {
        return this.Avatar;
    }

    public String realmGet$CompanyAddress() {
        return this.CompanyAddress;
    }

    public String realmGet$CompanyLogo() {
        return this.CompanyLogo;
    }

    public String realmGet$CompanyName() {
        return this.CompanyName;
    }

    public String realmGet$CompanyQrcode() {
        return this.CompanyQrcode;
    }

    public String realmGet$CompanyTel() {
        return this.CompanyTel;
    }

    public String realmGet$CompanyTel4Act() {
        return this.CompanyTel4Act;
    }

    public String realmGet$CreateDate() {
        return this.CreateDate;
    }

    public String realmGet$CsmenIndustry() {
        return this.CsmenIndustry;
    }

    public String realmGet$CsmenStyle() {
        return this.CsmenStyle;
    }

    public String realmGet$Email() {
        return this.Email;
    }

    public String realmGet$FromInviteCode() {
        return this.FromInviteCode;
    }

    public String realmGet$InfoExtent() {
        return this.InfoExtent;
    }

    public String realmGet$InviteCode() {
        return this.InviteCode;
    }

    public int realmGet$IsRecVip() {
        return this.IsRecVip;
    }

    public int realmGet$IsTry() {
        return this.IsTry;
    }

    public int realmGet$IsVip() {
        return IsVip;
    }

    public double realmGet$Money() {
        return this.Money;
    }

    public String realmGet$NickName() {
        return this.NickName;
    }

    public String realmGet$Password() {
        return this.Password;
    }

    public String realmGet$PhoneNum() {
        return this.PhoneNum;
    }

    public String realmGet$PlacardSmallType() {
        return this.PlacardSmallType;
    }

    public String realmGet$PlacardType() {
        return this.PlacardType;
    }

    public long realmGet$Points() {
        return this.Points;
    }

    public int realmGet$PrintCount() {
        return this.PrintCount;
    }

    public String realmGet$ProductOrderCreateDate() {
        return this.ProductOrderCreateDate;
    }

    public String realmGet$ProductOrderTitle() {
        return this.ProductOrderTitle;
    }

    public double realmGet$ProductOrderTotalPrice() {
        return this.ProductOrderTotalPrice;
    }

    public int realmGet$Role() {
        return this.Role;
    }

    public int realmGet$Sex() {
        return this.Sex;
    }

    public int realmGet$SkinIsClose() {
        return this.SkinIsClose;
    }

    public int realmGet$State() {
        return this.State;
    }

    public String realmGet$Token() {
        return this.Token;
    }

    public int realmGet$Type() {
        return this.Type;
    }

    public long realmGet$UsAbleDataLength() {
        return this.UsAbleDataLength;
    }

    public long realmGet$UsedDataLength() {
        return this.UsedDataLength;
    }

    /**
     * Plain read of the primary-key field; on a managed proxy the override reads the row's key
     * instead.
     */
    public long realmGet$UserId() {
        return this.UserId;
    }

    public String realmGet$UserName() {
        return this.UserName;
    }

    public int realmGet$ValidDays() {
        return this.ValidDays;
    }

    public String realmGet$VipEndDate() {
        return this.VipEndDate;
    }

    public String realmGet$WaterPic() {
        return this.WaterPic;
    }

    public String realmGet$WithDrawAvatar() {
        return this.WithDrawAvatar;
    }

    public String realmGet$WithDrawNickName() {
        return this.WithDrawNickName;
    }

    public String realmGet$WithDrawOpenId() {
        return this.WithDrawOpenId;
    }

    public String realmGet$WithDrawTradePassword() {
        return this.WithDrawTradePassword;
    }

    public int realmGet$WithDrawType() {
        return this.WithDrawType;
    }

    /**
     * The realmSet$ methods assign the field with no checks, so null, empty or negative values are
     * kept as given; the proxy overrides write the row instead.
     */
    public void realmSet$Avatar(String value) {
        this.Avatar = value;
    }

    public void realmSet$CompanyAddress(String value) {
        this.CompanyAddress = value;
    }

    public void realmSet$CompanyLogo(String value) {
        this.CompanyLogo = value;
    }

    public void realmSet$CompanyName(String value) {
        this.CompanyName = value;
    }

    public void realmSet$CompanyQrcode(String value) {
        this.CompanyQrcode = value;
    }

    public void realmSet$CompanyTel(String value) {
        this.CompanyTel = value;
    }

    public void realmSet$CompanyTel4Act(String value) {
        this.CompanyTel4Act = value;
    }

    public void realmSet$CreateDate(String value) {
        this.CreateDate = value;
    }

    public void realmSet$CsmenIndustry(String value) {
        this.CsmenIndustry = value;
    }

    public void realmSet$CsmenStyle(String value) {
        this.CsmenStyle = value;
    }

    public void realmSet$Email(String value) {
        this.Email = value;
    }

    public void realmSet$FromInviteCode(String value) {
        this.FromInviteCode = value;
    }

    public void realmSet$InfoExtent(String value) {
        this.InfoExtent = value;
    }

    public void realmSet$InviteCode(String value) {
        this.InviteCode = value;
    }

    public void realmSet$IsRecVip(int value) {
        this.IsRecVip = value;
    }

    public void realmSet$IsTry(int value) {
        this.IsTry = value;
    }

    public void realmSet$IsVip(int value) {
        this.IsVip = value;
    }

    /**
     * Stores the double exactly as passed, with no rounding.
     */
    public void realmSet$Money(double value) {
        this.Money = value;
    }

    public void realmSet$NickName(String value) {
        this.NickName = value;
    }

    public void realmSet$Password(String value) {
        this.Password = value;
    }

    public void realmSet$PhoneNum(String value) {
        this.PhoneNum = value;
    }

    public void realmSet$PlacardSmallType(String value) {
        this.PlacardSmallType = value;
    }

    /**
     * Stored without checking that PlacardSmallType still fits under it.
     */
    public void realmSet$PlacardType(String value) {
        this.PlacardType = value;
    }

    /**
     * No bound check: a negative points value is stored as is.
     */
    public void realmSet$Points(long value) {
        this.Points = value;
    }

    /**
     * No bound check; negative counts are kept.
     */
    public void realmSet$PrintCount(int value) {
        this.PrintCount = value;
    }

    public void realmSet$ProductOrderCreateDate(String value) {
        this.ProductOrderCreateDate = value;
    }

    public void realmSet$ProductOrderTitle(String value) {
        this.ProductOrderTitle = value;
    }

    public void realmSet$ProductOrderTotalPrice(double value) {
        this.ProductOrderTotalPrice = value;
    }

    public void realmSet$Role(int value) {
        this.Role = value;
    }

    public void realmSet$Sex(int value) {
        this.Sex = value;
    }

    public void realmSet$SkinIsClose(int value) {
        this.SkinIsClose = value;
    }

    public void realmSet$State(int value) {
        this.State = value;
    }

    public void realmSet$Token(String value) {
        this.Token = value;
    }

    public void realmSet$Type(int value) {
        this.Type = value;
    }

    public void realmSet$UsAbleDataLength(long value) {
        this.UsAbleDataLength = value;
    }

    public void realmSet$UsedDataLength(long value) {
        this.UsedDataLength = value;
    }

    /**
     * Assigns the key with no uniqueness check; a duplicate id only matters once Realm stores the
     * object under its primary key.
     */
    public void realmSet$UserId(long value) {
        this.UserId = value;
    }

    public void realmSet$UserName(String value) {
        this.UserName = value;
    }

    public void realmSet$ValidDays(int value) {
        this.ValidDays = value;
    }

    /**
     * Accepts any text, including a value that is not a date.
     */
    public void realmSet$VipEndDate(String value) {
        this.VipEndDate = value;
    }

    public void realmSet$WaterPic(String value) {
        this.WaterPic = value;
    }

    public void realmSet$WithDrawAvatar(String value) {
        this.WithDrawAvatar = value;
    }

    public void realmSet$WithDrawNickName(String value) {
        this.WithDrawNickName = value;
    }

    public void realmSet$WithDrawOpenId(String value) {
        this.WithDrawOpenId = value;
    }

    public void realmSet$WithDrawTradePassword(String value) {
        this.WithDrawTradePassword = value;
    }

    /**
     * A new property needs its field plus both accessor pairs like those above, and changing the
     * set of fields changes the Realm schema, which an existing database only accepts with a
     * migration.
     */
    public void realmSet$WithDrawType(int value) {
        this.WithDrawType = value;
    }
}
