package com.nortetec.editor.data;

import io.realm.RealmObject;
import io.realm.annotations.e;
import io.realm.internal.RealmObjectProxy;
import io.realm.t;

/**
 * Persisted user record. Each public getter and setter goes through the matching realmGet$ or
 * realmSet$ method rather than the field itself. A subclass that overrides those methods therefore
 * decides what the getters return and where the setters write. Reading or assigning a field
 * directly anywhere else in this class would bypass such an override.
 */
public class HUser extends RealmObject implements t {
    private String Token;

    @e
    private long UserId;

    private String UserName;
    private String NickName;
    private String Password;
    private String PhoneNum;
    private String Email;

    /**
     * Sex, Role, State and Type are plain ints. This class neither checks nor maps their values,
     * so any int is stored as given.
     */
    private int Sex;
    private int Role;
    private int State;
    private int Type;

    /**
     * The yes/no flags here and below (IsVip, IsRecVip, IsTry, SkinIsClose) are ints, not
     * booleans. No value is restricted to 0 or 1.
     */
    private int IsVip;//是否为会员
    /**
     * Dates are kept as raw strings, as are CreateDate and ProductOrderCreateDate. Nothing in this
     * class parses, validates or orders them.
     */
    private String VipEndDate;//会员到期时间;VipEndDate
    private String Avatar;//头像

    private String WithDrawAvatar;//头像
    private String WithDrawNickName;//微信昵称
    private String WithDrawOpenId;//微信openid
    private int WithDrawType;
    private String WithDrawTradePassword;//提现密码

    private String CsmenIndustry;// 产品行业
    private String InfoExtent;
    private String CreateDate;
    private String FromInviteCode;//邀请码来源
    private String InviteCode;//(本人)邀请码

    private String CompanyName;//公司名称

    private String CompanyQrcode;//公司二维码
    private String CompanyAddress;//公司地址
    private String CompanyLogo;

    private String CompanyTel4Act;//作品活动电话
    private String CompanyTel;//公司电话

    private String WaterPic;//水印图片
    private String CsmenStyle;//产品风格
    private int SkinIsClose;

    /**
     * Points and the two data lengths are longs. No sign or range check is made on any of them.
     */
    private long Points;//积分
    /**
     * UsedDataLength and UsAbleDataLength are set independently. Nothing here keeps their sum, or
     * checks used against usable.
     */
    private long UsedDataLength;//已用空间
    private long UsAbleDataLength;//可用空间
    /**
     * Held as a double, like ProductOrderTotalPrice, so decimal amounts are not exact: 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double Money;//资金钱
    private int ValidDays;//会员天数
    private int IsRecVip;//是否是推荐会员

    private String PlacardType;//版面大类型
    private String PlacardSmallType;//版面小类型

    private String ProductOrderTitle;//订单标题
    private String ProductOrderCreateDate;//购买时间
    private double ProductOrderTotalPrice;//购买价格
    private int PrintCount;//打印数量
    private int IsTry;//是否是试用

    /**
     * Each KEY_ constant is the exact name of a field in this class. Renaming a field without
     * updating its key leaves the two out of step. KEY_INDUSTRY names PlacardType, while the
     * CsmenIndustry field has its own key, KEY_CUSTOM_INDUSTRY.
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
     * Names the CsmenStyle field, not a field called Like.
     */
    public static final String KEY_LIKE = "CsmenStyle";

    /**
     * Names the user's own PhoneNum. The company phone is KEY_COMPANY_PHONE (CompanyTel), and
     * KEY_COMPANY_PHONE_FOR_ACT names CompanyTel4Act.
     */
    public static final String KEY_PHONE = "PhoneNum";

    /**
     * The a() call runs only when the instance is a RealmObjectProxy subclass. A plain new HUser()
     * skips it and leaves every field at its Java default: null for strings, 0 for numbers.
     */
    public HUser() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).a();
        }
    }

    public int getSex() {
        return realmGet$Sex();
    }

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

    public int getWithDrawType() {
        return realmGet$WithDrawType();
    }

    public void setWithDrawType(int withDrawType) {
        realmSet$WithDrawType(withDrawType);
    }

    public long getUserId() {
        return realmGet$UserId();
    }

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

    public long getUsAbleDataLength() {
        return realmGet$UsAbleDataLength();
    }

    public void setUsAbleDataLength(long usAbleDataLength) {
        realmSet$UsAbleDataLength(usAbleDataLength);
    }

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

    public int getIsTry() {
        return realmGet$IsTry();
    }

    public void setIsTry(int isTry) {
        realmSet$IsTry(isTry);
    }

    /**
     * These override methods of t and are the only places in this class that read the fields. The
     * public getters above rely on them, so changing one changes what the matching getter returns.
     */
    @Override
    public String realmGet$Avatar() {
        return this.Avatar;
    }

    @Override
    public String realmGet$CompanyAddress() {
        return this.CompanyAddress;
    }

    @Override
    public String realmGet$CompanyLogo() {
        return this.CompanyLogo;
    }

    @Override
    public String realmGet$CompanyName() {
        return this.CompanyName;
    }

    @Override
    public String realmGet$CompanyQrcode() {
        return this.CompanyQrcode;
    }

    @Override
    public String realmGet$CompanyTel() {
        return this.CompanyTel;
    }

    @Override
    public String realmGet$CompanyTel4Act() {
        return this.CompanyTel4Act;
    }

    @Override
    public String realmGet$CreateDate() {
        return this.CreateDate;
    }

    @Override
    public String realmGet$CsmenIndustry() {
        return this.CsmenIndustry;
    }

    @Override
    public String realmGet$CsmenStyle() {
        return this.CsmenStyle;
    }

    @Override
    public String realmGet$Email() {
        return this.Email;
    }

    @Override
    public String realmGet$FromInviteCode() {
        return this.FromInviteCode;
    }

    @Override
    public String realmGet$InfoExtent() {
        return this.InfoExtent;
    }

    @Override
    public String realmGet$InviteCode() {
        return this.InviteCode;
    }

    @Override
    public int realmGet$IsRecVip() {
        return this.IsRecVip;
    }

    @Override
    public int realmGet$IsTry() {
        return this.IsTry;
    }

    @Override
    public int realmGet$IsVip() {
        return IsVip;
    }

    @Override
    public double realmGet$Money() {
        return this.Money;
    }

    @Override
    public String realmGet$NickName() {
        return this.NickName;
    }

    @Override
    public String realmGet$Password() {
        return this.Password;
    }

    @Override
    public String realmGet$PhoneNum() {
        return this.PhoneNum;
    }

    @Override
    public String realmGet$PlacardSmallType() {
        return this.PlacardSmallType;
    }

    @Override
    public String realmGet$PlacardType() {
        return this.PlacardType;
    }

    @Override
    public long realmGet$Points() {
        return this.Points;
    }

    @Override
    public int realmGet$PrintCount() {
        return this.PrintCount;
    }

    @Override
    public String realmGet$ProductOrderCreateDate() {
        return this.ProductOrderCreateDate;
    }

    @Override
    public String realmGet$ProductOrderTitle() {
        return this.ProductOrderTitle;
    }

    @Override
    public double realmGet$ProductOrderTotalPrice() {
        return this.ProductOrderTotalPrice;
    }

    @Override
    public int realmGet$Role() {
        return this.Role;
    }

    @Override
    public int realmGet$Sex() {
        return this.Sex;
    }

    @Override
    public int realmGet$SkinIsClose() {
        return this.SkinIsClose;
    }

    @Override
    public int realmGet$State() {
        return this.State;
    }

    @Override
    public String realmGet$Token() {
        return this.Token;
    }

    @Override
    public int realmGet$Type() {
        return this.Type;
    }

    @Override
    public long realmGet$UsAbleDataLength() {
        return this.UsAbleDataLength;
    }

    @Override
    public long realmGet$UsedDataLength() {
        return this.UsedDataLength;
    }

    @Override
    public long realmGet$UserId() {
        return this.UserId;
    }

    @Override
    public String realmGet$UserName() {
        return this.UserName;
    }

    @Override
    public int realmGet$ValidDays() {
        return this.ValidDays;
    }

    @Override
    public String realmGet$VipEndDate() {
        return this.VipEndDate;
    }

    @Override
    public String realmGet$WaterPic() {
        return this.WaterPic;
    }

    @Override
    public String realmGet$WithDrawAvatar() {
        return this.WithDrawAvatar;
    }

    @Override
    public String realmGet$WithDrawNickName() {
        return this.WithDrawNickName;
    }

    @Override
    public String realmGet$WithDrawOpenId() {
        return this.WithDrawOpenId;
    }

    @Override
    public String realmGet$WithDrawTradePassword() {
        return this.WithDrawTradePassword;
    }

    @Override
    public int realmGet$WithDrawType() {
        return this.WithDrawType;
    }

    /**
     * Each realmSet$ method assigns the value exactly as passed, with no null, range or format
     * check. The public setters add nothing on top.
     */
    @Override
    public void realmSet$Avatar(String value) {
        this.Avatar = value;
    }

    @Override
    public void realmSet$CompanyAddress(String value) {
        this.CompanyAddress = value;
    }

    @Override
    public void realmSet$CompanyLogo(String value) {
        this.CompanyLogo = value;
    }

    @Override
    public void realmSet$CompanyName(String value) {
        this.CompanyName = value;
    }

    @Override
    public void realmSet$CompanyQrcode(String value) {
        this.CompanyQrcode = value;
    }

    @Override
    public void realmSet$CompanyTel(String value) {
        this.CompanyTel = value;
    }

    @Override
    public void realmSet$CompanyTel4Act(String value) {
        this.CompanyTel4Act = value;
    }

    @Override
    public void realmSet$CreateDate(String value) {
        this.CreateDate = value;
    }

    @Override
    public void realmSet$CsmenIndustry(String value) {
        this.CsmenIndustry = value;
    }

    @Override
    public void realmSet$CsmenStyle(String value) {
        this.CsmenStyle = value;
    }

    @Override
    public void realmSet$Email(String value) {
        this.Email = value;
    }

    @Override
    public void realmSet$FromInviteCode(String value) {
        this.FromInviteCode = value;
    }

    @Override
    public void realmSet$InfoExtent(String value) {
        this.InfoExtent = value;
    }

    @Override
    public void realmSet$InviteCode(String value) {
        this.InviteCode = value;
    }

    @Override
    public void realmSet$IsRecVip(int value) {
        this.IsRecVip = value;
    }

    @Override
    public void realmSet$IsTry(int value) {
        this.IsTry = value;
    }

    @Override
    public void realmSet$IsVip(int value) {
        this.IsVip = value;
    }

    @Override
    public void realmSet$Money(double value) {
        this.Money = value;
    }

    @Override
    public void realmSet$NickName(String value) {
        this.NickName = value;
    }

    @Override
    public void realmSet$Password(String value) {
        this.Password = value;
    }

    @Override
    public void realmSet$PhoneNum(String value) {
        this.PhoneNum = value;
    }

    @Override
    public void realmSet$PlacardSmallType(String value) {
        this.PlacardSmallType = value;
    }

    @Override
    public void realmSet$PlacardType(String value) {
        this.PlacardType = value;
    }

    @Override
    public void realmSet$Points(long value) {
        this.Points = value;
    }

    @Override
    public void realmSet$PrintCount(int value) {
        this.PrintCount = value;
    }

    @Override
    public void realmSet$ProductOrderCreateDate(String value) {
        this.ProductOrderCreateDate = value;
    }

    @Override
    public void realmSet$ProductOrderTitle(String value) {
        this.ProductOrderTitle = value;
    }

    @Override
    public void realmSet$ProductOrderTotalPrice(double value) {
        this.ProductOrderTotalPrice = value;
    }

    @Override
    public void realmSet$Role(int value) {
        this.Role = value;
    }

    @Override
    public void realmSet$Sex(int value) {
        this.Sex = value;
    }

    @Override
    public void realmSet$SkinIsClose(int value) {
        this.SkinIsClose = value;
    }

    @Override
    public void realmSet$State(int value) {
        this.State = value;
    }

    @Override
    public void realmSet$Token(String value) {
        this.Token = value;
    }

    @Override
    public void realmSet$Type(int value) {
        this.Type = value;
    }

    @Override
    public void realmSet$UsAbleDataLength(long value) {
        this.UsAbleDataLength = value;
    }

    @Override
    public void realmSet$UsedDataLength(long value) {
        this.UsedDataLength = value;
    }

    @Override
    public void realmSet$UserId(long value) {
        this.UserId = value;
    }

    @Override
    public void realmSet$UserName(String value) {
        this.UserName = value;
    }

    @Override
    public void realmSet$ValidDays(int value) {
        this.ValidDays = value;
    }

    @Override
    public void realmSet$VipEndDate(String value) {
        this.VipEndDate = value;
    }

    @Override
    public void realmSet$WaterPic(String value) {
        this.WaterPic = value;
    }

    @Override
    public void realmSet$WithDrawAvatar(String value) {
        this.WithDrawAvatar = value;
    }

    @Override
    public void realmSet$WithDrawNickName(String value) {
        this.WithDrawNickName = value;
    }

    @Override
    public void realmSet$WithDrawOpenId(String value) {
        this.WithDrawOpenId = value;
    }

    @Override
    public void realmSet$WithDrawTradePassword(String value) {
        this.WithDrawTradePassword = value;
    }

    @Override
    public void realmSet$WithDrawType(int value) {
        this.WithDrawType = value;
    }
}
