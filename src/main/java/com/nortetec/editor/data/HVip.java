/*
 * Describes one purchasable product entry (ids, price, month and print counts, titles) and lets it
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * handle the same thirteen fields in the same order, and CREATOR calls that constructor to rebuild
 * instances. Adding, removing or reordering a field must be done in both places, or later reads
 * pick up the wrong values.
 */
package com.nortetec.editor.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HVip implements Parcelable {

    public String AppleProductId;
    public int CouponCount;
    public String CreateDate;
    public String Ico;
    public int MonthCount;
    public double Price;
    public int PrintCount;
    public long ProductId;
    public String Remark;
    public String SubTitle;
    public String Title;
    public int Type;
    public boolean isSelect;

    @Override
    public int describeContents() {
        // 0: no file descriptors are written, so no CONTENTS_FILE_DESCRIPTOR bit.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.AppleProductId);
        dest.writeInt(this.CouponCount);
        dest.writeString(this.CreateDate);
        dest.writeString(this.Ico);
        dest.writeInt(this.MonthCount);
        dest.writeDouble(this.Price);
        dest.writeInt(this.PrintCount);
        dest.writeLong(this.ProductId);
        dest.writeString(this.Remark);
        dest.writeString(this.SubTitle);
        dest.writeString(this.Title);
        dest.writeInt(this.Type);
        // isSelect goes out as a byte, 1 for true, 0 for false.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public HVip() {
    }

    protected HVip(Parcel in) {
        this.AppleProductId = in.readString();
        this.CouponCount = in.readInt();
        this.CreateDate = in.readString();
        this.Ico = in.readString();
        this.MonthCount = in.readInt();
        this.Price = in.readDouble();
        this.PrintCount = in.readInt();
        this.ProductId = in.readLong();
        this.Remark = in.readString();
        this.SubTitle = in.readString();
        this.Title = in.readString();
        this.Type = in.readInt();
        // Any non-zero byte reads back as true.
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<HVip> CREATOR = new Parcelable.Creator<HVip>() {
        @Override
        public HVip createFromParcel(Parcel source) {
            return new HVip(source);
        }

        @Override
        public HVip[] newArray(int size) {
            return new HVip[size];
        }
    };
}
