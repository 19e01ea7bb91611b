/*
 * Realm-persisted style entry with an order number, a primary-key id, a name and a creation date.
 * It has a selection flag that Realm does not store. Public accessors go through
 * realmGet$/realmSet$ so that managed proxies read and write the database.
 */
package com.nortetec.editor.data;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class HLike extends RealmObject {

    private long OrderNum;
    /**
     * CsmenStyleId is the Realm primary key. Storing a second object with the same id fails unless
     * an update-style insert replaces the first.
     */
    @PrimaryKey
    private long CsmenStyleId;
    private String Name;
    private String CreateDate;

    /**
     * Ignored by Realm, so the flag is never persisted and is false on each object freshly read
     * from a query.
     */
    @Ignore
    public boolean isSelect;

    /**
     * Proxy instances receive their Realm object context here.
     */
    public HLike() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getOrderNum() {
        return realmGet$OrderNum();
    }

    public void setOrderNum(long orderNum) {
        realmSet$OrderNum(orderNum);
    }

    public long getCsmenStyleId() {
        return realmGet$CsmenStyleId();
    }

    public void setCsmenStyleId(long csmenStyleId) {
        realmSet$CsmenStyleId(csmenStyleId);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    public String getCreateDate() {
        return realmGet$CreateDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$CreateDate(createDate);
    }

    public String realmGet$CreateDate() {
        return CreateDate;
    }

    public void realmSet$CreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public long realmGet$CsmenStyleId() {
        return CsmenStyleId;
    }

    public void realmSet$CsmenStyleId(long CsmenStyleId) {
        this.CsmenStyleId = CsmenStyleId;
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
}
