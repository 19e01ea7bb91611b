/*
 * Holds one template record in public mutable fields and makes it Parcelable so Android can pass
 * it between components. writeToParcel writes every field in a fixed order, and the Parcel
 * constructor reads them back in that same order. CREATOR is the entry point Android uses to
 * rebuild single instances and arrays from a Parcel.
 */
package com.nortetec.editor.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 模板实体类
 */
public class HTemplate implements Parcelable {
    public long AdminId;
    public int Category;
    public String Content;
    public String CreateDate;
    public String CsmenIndustry;
    public String CsmenPurpose;
    public String CsmenStyle;
    public String CsmenType;
    public long FavCount;
    public int IsPicture;
    public String Name;
    public long OrderNum;
    public String Pic;
    public long PictureOrderNum;
    //二级分类ID
    public long PlacardSmallTypeId;
    //一级分类ID
    public long PlacardTypeId;
    public int State;
    public String Tags;
    public long TemplateId;
    public int Type;
    public long UserId;


    public int IsFav;
    public String PlacardSmallTypeName;
    public String PlacardTypeName;

    /**
     * Leaves every field at its default, so numbers are 0 and strings are null until something
     * assigns them.
     */
    public HTemplate() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Any field added, removed or reordered here must
        // change at the same position in HTemplate(Parcel), or every later read takes the wrong
        // bytes.
        dest.writeLong(this.AdminId);
        dest.writeInt(this.Category);
        // writeString accepts null, and readString gives null back for it, so unset strings
        // survive the round trip.
        dest.writeString(this.Content);
        dest.writeString(this.CreateDate);
        dest.writeString(this.CsmenIndustry);
        dest.writeString(this.CsmenPurpose);
        dest.writeString(this.CsmenStyle);
        dest.writeString(this.CsmenType);
        dest.writeLong(this.FavCount);
        dest.writeInt(this.IsPicture);
        dest.writeString(this.Name);
        dest.writeLong(this.OrderNum);
        dest.writeString(this.Pic);
        dest.writeLong(this.PictureOrderNum);
        dest.writeLong(this.PlacardSmallTypeId);
        dest.writeLong(this.PlacardTypeId);
        dest.writeInt(this.State);
        dest.writeString(this.Tags);
        dest.writeLong(this.TemplateId);
        dest.writeInt(this.Type);
        dest.writeLong(this.UserId);
        // IsFav and the two type names come after UserId in both directions, so the order stays
        // aligned with the constructor.
        dest.writeInt(this.IsFav);
        dest.writeString(this.PlacardSmallTypeName);
        dest.writeString(this.PlacardTypeName);
    }

    /**
     * Mirrors writeToParcel read for read. The sequence of readLong, readInt and readString calls
     * must match the write types exactly.
     */
    protected HTemplate(Parcel in) {
        this.AdminId = in.readLong();
        this.Category = in.readInt();
        this.Content = in.readString();
        this.CreateDate = in.readString();
        this.CsmenIndustry = in.readString();
        this.CsmenPurpose = in.readString();
        this.CsmenStyle = in.readString();
        this.CsmenType = in.readString();
        this.FavCount = in.readLong();
        this.IsPicture = in.readInt();
        this.Name = in.readString();
        this.OrderNum = in.readLong();
        this.Pic = in.readString();
        this.PictureOrderNum = in.readLong();
        this.PlacardSmallTypeId = in.readLong();
        this.PlacardTypeId = in.readLong();
        this.State = in.readInt();
        this.Tags = in.readString();
        this.TemplateId = in.readLong();
        this.Type = in.readInt();
        this.UserId = in.readLong();
        this.IsFav = in.readInt();
        this.PlacardSmallTypeName = in.readString();
        this.PlacardTypeName = in.readString();
    }

    /**
     * Android looks up a public static field with exactly this name when unparceling, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<HTemplate> CREATOR = new Parcelable.Creator<HTemplate>() {
        @Override
        public HTemplate createFromParcel(Parcel source) {
            return new HTemplate(source);
        }

        @Override
        public HTemplate[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new HTemplate[size];
        }
    };
}
