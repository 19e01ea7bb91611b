/*
 * Realm-persisted record with numeric fields (type, state, second, and two ids) and string fields
 * (url, dates, image). Every public getter and setter forwards to a realmGet$/realmSet$ pair. A
 * managed RealmObjectProxy subclass overrides that pair to read and write the database, while an
 * unmanaged instance just uses the private fields. The dates are kept as strings, so nothing here
 * parses or checks their format.
 */
package com.nortetec.editor.data;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class HAd extends RealmObject {

    private int Type;
    private int State;
    private int Second;
    private long RefId;
    private long SplashId;
    private String Url;
    private String CreateDate;
    private String Image;
    private String PublishDate;

    /**
     * When this instance is a Realm proxy, its object context is injected here before any accessor
     * runs. A plain instance skips this and behaves as an ordinary Java object.
     */
    public HAd() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads go through realmGet$Type rather than the field, so a managed proxy can serve the
     * stored value. Reading Type directly would bypass that on managed objects.
     */
    public int getType() {
        return realmGet$Type();
    }

    public void setType(int type) {
        realmSet$Type(type);
    }

    public int getState() {
        return realmGet$State();
    }

    public void setState(int state) {
        realmSet$State(state);
    }

    public int getSecond() {
        return realmGet$Second();
    }

    public void setSecond(int second) {
        realmSet$Second(second);
    }

    public long getRefId() {
        return realmGet$RefId();
    }

    public void setRefId(long refId) {
        realmSet$RefId(refId);
    }

    public long getSplashId() {
        return realmGet$SplashId();
    }

    public void setSplashId(long splashId) {
        realmSet$SplashId(splashId);
    }

    public String getUrl() {
        return realmGet$Url();
    }

    public void setUrl(String url) {
        realmSet$Url(url);
    }

    public String getCreateDate() {
        return realmGet$CreateDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$CreateDate(createDate);
    }

    public String getImage() {
        return realmGet$Image();
    }

    public void setImage(String image) {
        realmSet$Image(image);
    }

    public String getPublishDate() {
        return realmGet$PublishDate();
    }

    public void setPublishDate(String publishDate) {
        realmSet$PublishDate(publishDate);
    }

    /**
     * The realmGet$/realmSet$ methods below are the only code that touches the fields directly.
     * Keep the public accessors routed through them so managed and unmanaged objects behave the
     * same.
     */
    public String realmGet$CreateDate() {
        return CreateDate;
    }

    public void realmSet$CreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String realmGet$Image() {
        return Image;
    }

    public void realmSet$Image(String Image) {
        this.Image = Image;
    }

    public String realmGet$PublishDate() {
        return PublishDate;
    }

    public void realmSet$PublishDate(String PublishDate) {
        this.PublishDate = PublishDate;
    }

    public long realmGet$RefId() {
        return RefId;
    }

    public void realmSet$RefId(long RefId) {
        this.RefId = RefId;
    }

    public int realmGet$Second() {
        return Second;
    }

    public void realmSet$Second(int Second) {
        this.Second = Second;
    }

    public long realmGet$SplashId() {
        return SplashId;
    }

    public void realmSet$SplashId(long SplashId) {
        this.SplashId = SplashId;
    }

    public int realmGet$State() {
        return State;
    }

    public void realmSet$State(int State) {
        this.State = State;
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
