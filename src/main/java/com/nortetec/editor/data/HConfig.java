/*
 * Realm-persisted configuration record holding notice texts, share title, description and image,
 * express and print prices, a free-day count and a flag for showing the buy view. As in the other
 * RealmObject classes, each public accessor delegates to a realmGet$/realmSet$ pair. A managed
 * proxy overrides that pair to go to the database, while an unmanaged copy uses the private
 * fields. No accessor validates its input, so negative prices or day counts are stored as given.
 */
package com.nortetec.editor.data;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class HConfig extends RealmObject {

    private String CreateDate;
    private String PrintNotice;
    private String ExchangeNotice;
    /**
     * Prices are doubles, so amounts such as 0.1 are not exact binary values. Any sums made from
     * them carry floating-point rounding.
     */
    private double ExpressPrice;// 快递价
    private double PrintPrice;// 印刷价
    private String ShareTitle;// 分享标题
    private String ShareDesc;// 分享内容
    private String ShareImg;// 分享图片
    private String Placeholder;
    private String WithdrawTip;
    private int FreeDay;// 免费天数
    /**
     * Kept as an int rather than a boolean. Callers decide which values mean show or hide, because
     * this class defines no constants for them.
     */
    private int IsShowBuyView;// 是否显示购买框

    /**
     * Proxy instances get their Realm object context here, before any accessor can run. Plain
     * instances created with new skip the call.
     */
    public HConfig() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCreateDate() {
        return realmGet$CreateDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$CreateDate(createDate);
    }

    public String getPrintNotice() {
        return realmGet$PrintNotice();
    }

    public void setPrintNotice(String printNotice) {
        realmSet$PrintNotice(printNotice);
    }

    public String getExchangeNotice() {
        return realmGet$ExchangeNotice();
    }

    public void setExchangeNotice(String exchangeNotice) {
        realmSet$ExchangeNotice(exchangeNotice);
    }

    /**
     * Returns whatever realmGet$ExpressPrice yields: the stored column on a managed object, or the
     * field on an unmanaged one.
     */
    public double getExpressPrice() {
        return realmGet$ExpressPrice();
    }

    public void setExpressPrice(double expressPrice) {
        realmSet$ExpressPrice(expressPrice);
    }

    public double getPrintPrice() {
        return realmGet$PrintPrice();
    }

    public void setPrintPrice(double printPrice) {
        realmSet$PrintPrice(printPrice);
    }

    public String getShareTitle() {
        return realmGet$ShareTitle();
    }

    public void setShareTitle(String shareTitle) {
        realmSet$ShareTitle(shareTitle);
    }

    public String getShareDesc() {
        return realmGet$ShareDesc();
    }

    public void setShareDesc(String shareDesc) {
        realmSet$ShareDesc(shareDesc);
    }

    public String getShareImg() {
        return realmGet$ShareImg();
    }

    public void setShareImg(String shareImg) {
        realmSet$ShareImg(shareImg);
    }

    public String getPlaceholder() {
        return realmGet$Placeholder();
    }

    public void setPlaceholder(String placeholder) {
        realmSet$Placeholder(placeholder);
    }

    public String getWithdrawTip() {
        return realmGet$WithdrawTip();
    }

    public void setWithdrawTip(String withdrawTip) {
        realmSet$WithdrawTip(withdrawTip);
    }

    public int getFreeDay() {
        return realmGet$FreeDay();
    }

    public void setFreeDay(int freeDay) {
        realmSet$FreeDay(freeDay);
    }

    public int getIsShowBuyView() {
        return realmGet$IsShowBuyView();
    }

    /**
     * Writes through realmSet$, so on a managed object the change goes to the database. Realm
     * requires such a write to happen inside a write transaction.
     */
    public void setIsShowBuyView(int isShowBuyView) {
        realmSet$IsShowBuyView(isShowBuyView);
    }

    /**
     * Direct field accessors that Realm proxies override. Renaming a field without renaming its
     * pair, or the reverse, breaks the link between the public accessor and the stored value.
     */
    public String realmGet$CreateDate() {
        return CreateDate;
    }

    public void realmSet$CreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String realmGet$ExchangeNotice() {
        return ExchangeNotice;
    }

    public void realmSet$ExchangeNotice(String ExchangeNotice) {
        this.ExchangeNotice = ExchangeNotice;
    }

    public double realmGet$ExpressPrice() {
        return ExpressPrice;
    }

    public void realmSet$ExpressPrice(double ExpressPrice) {
        this.ExpressPrice = ExpressPrice;
    }

    public int realmGet$FreeDay() {
        return FreeDay;
    }

    public void realmSet$FreeDay(int FreeDay) {
        this.FreeDay = FreeDay;
    }

    public int realmGet$IsShowBuyView() {
        return IsShowBuyView;
    }

    public void realmSet$IsShowBuyView(int IsShowBuyView) {
        this.IsShowBuyView = IsShowBuyView;
    }

    public String realmGet$Placeholder() {
        return Placeholder;
    }

    public void realmSet$Placeholder(String Placeholder) {
        this.Placeholder = Placeholder;
    }

    public String realmGet$PrintNotice() {
        return PrintNotice;
    }

    public void realmSet$PrintNotice(String PrintNotice) {
        this.PrintNotice = PrintNotice;
    }

    public double realmGet$PrintPrice() {
        return PrintPrice;
    }

    public void realmSet$PrintPrice(double PrintPrice) {
        this.PrintPrice = PrintPrice;
    }

    public String realmGet$ShareDesc() {
        return ShareDesc;
    }

    public void realmSet$ShareDesc(String ShareDesc) {
        this.ShareDesc = ShareDesc;
    }

    public String realmGet$ShareImg() {
        return ShareImg;
    }

    public void realmSet$ShareImg(String ShareImg) {
        this.ShareImg = ShareImg;
    }

    public String realmGet$ShareTitle() {
        return ShareTitle;
    }

    public void realmSet$ShareTitle(String ShareTitle) {
        this.ShareTitle = ShareTitle;
    }

    public String realmGet$WithdrawTip() {
        return WithdrawTip;
    }

    public void realmSet$WithdrawTip(String WithdrawTip) {
        this.WithdrawTip = WithdrawTip;
    }
}
