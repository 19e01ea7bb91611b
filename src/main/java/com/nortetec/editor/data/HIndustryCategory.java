package com.nortetec.editor.data;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.e;
import io.realm.internal.RealmObjectProxy;
import io.realm.n;

/**
 * Realm model. Field names are the stored column names, so renaming one changes the schema.
 */
public class HIndustryCategory extends RealmObject implements n {

    private long OrderNum;
    @e
    private long PlacardTypeId;
    private String CreateDate;
    private String Name;

    @Ignore
    public boolean isSelect;

    /**
     * A Realm-generated proxy needs its object context injected before use. A plain constructor
     * call skips this branch.
     */
    public HIndustryCategory() {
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

    /**
     * Goes through realmGet$ so a managed proxy returns the stored value.
     */
    public long getPlacardTypeId() {
        return realmGet$PlacardTypeId();
    }

    public void setPlacardTypeId(long placardTypeId) {
        realmSet$PlacardTypeId(placardTypeId);
    }

    public String getCreateDate() {
        return realmGet$CreateDate();
    }

    public void setCreateDate(String createDate) {
        realmSet$CreateDate(createDate);
    }

    public String getName() {
        return realmGet$Name();
    }

    public void setName(String name) {
        realmSet$Name(name);
    }

    @Override
    public String realmGet$CreateDate() {
        return CreateDate;
    }

    @Override
    public void realmSet$CreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    @Override
    public String realmGet$Name() {
        return Name;
    }

    @Override
    public void realmSet$Name(String Name) {
        this.Name = Name;
    }

    @Override
    public long realmGet$OrderNum() {
        return OrderNum;
    }

    @Override
    public void realmSet$OrderNum(long OrderNum) {
        this.OrderNum = OrderNum;
    }

    @Override
    public long realmGet$PlacardTypeId() {
        return PlacardTypeId;
    }

    @Override
    public void realmSet$PlacardTypeId(long PlacardTypeId) {
        this.PlacardTypeId = PlacardTypeId;
    }
}
