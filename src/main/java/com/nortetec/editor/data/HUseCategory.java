/*
 * Stores one category row through Realm, keyed by PlacardSmallTypeId. Each public getter and
 * setter goes through a matching realmGet$ or realmSet$ accessor instead of touching the field. On
 * a plain instance those accessors just read or write the private fields. The constructor handles
 * the case where the instance is a RealmObjectProxy, whose accessors can then work against the
 * database instead. isSelect is marked @Ignore, so Realm never stores it.
 */
package com.nortetec.editor.data;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class HUseCategory extends RealmObject {
    private String ActIco;

    private String CreateDate;

    private String Ico;

    private String Name;

    private long OrderNum;

    //分类id
    @PrimaryKey
    private long PlacardSmallTypeId;

    private String SmallIco;
    /**
     * Public and unmanaged by Realm, so its value is lost whenever an object is read back from
     * storage.
     */
    @Ignore
    public boolean isSelect;

    public HUseCategory() {
        // Only proxy subclasses take this branch and get their object context injected at
        // construction. Plain instances skip it and just use their fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads go through realmGet$ so a proxy that overrides the accessor serves the value instead
     * of the raw field.
     */
    public long getOrderNum() {
        return realmGet$OrderNum();
    }

    public void setOrderNum(long orderNum) {
        realmSet$OrderNum(orderNum);
    }

    public long getPlacardSmallTypeId() {
        return realmGet$PlacardSmallTypeId();
    }

    public void setPlacardSmallTypeId(long placardSmallTypeId) {
        realmSet$PlacardSmallTypeId(placardSmallTypeId);
    }

    public String getActIco() {
        return realmGet$ActIco();
    }

    public void setActIco(String actIco) {
        realmSet$ActIco(actIco);
    }

    public String getCreateDate() {
        return realmGet$CreateDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$CreateDate(createDate);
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

    public String getSmallIco() {
        return realmGet$SmallIco();
    }

    public void setSmallIco(String smallIco) {
        realmSet$SmallIco(smallIco);
    }

    /**
     * These accessors touch the fields directly, which is the behaviour of an object not yet
     * managed by Realm.
     */
    public String realmGet$ActIco() {
        return ActIco;
    }

    public String realmGet$CreateDate() {
        return CreateDate;
    }

    public String realmGet$Ico() {
        return Ico;
    }

    public String realmGet$Name() {
        return Name;
    }

    public long realmGet$OrderNum() {
        return OrderNum;
    }

    public long realmGet$PlacardSmallTypeId() {
        return PlacardSmallTypeId;
    }

    public String realmGet$SmallIco() {
        return SmallIco;
    }

    public void realmSet$ActIco(String value) {
        ActIco = value;
    }

    public void realmSet$CreateDate(String value) {
        CreateDate = value;
    }

    public void realmSet$Ico(String value) {
        Ico = value;
    }

    public void realmSet$Name(String value) {
        Name = value;
    }

    public void realmSet$OrderNum(long value) {
        OrderNum = value;
    }

    /**
     * Writes the primary-key field that identifies this row.
     */
    public void realmSet$PlacardSmallTypeId(long value) {
        PlacardSmallTypeId = value;
    }

    public void realmSet$SmallIco(String value) {
        SmallIco = value;
    }
}
