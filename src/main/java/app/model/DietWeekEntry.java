/*
 * Holds the fields of one week entry, mapped by Gson to JSON and by Firebase to the database
 * through the short key on each field, and passed between Android components as a Parcelable. The
 * parcel carries no field names, so writeToParcel and the Parcel constructor depend on one shared
 * order of twelve values. The setters only assign values and check nothing.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.google.firebase.database.PropertyName;

public class DietWeekEntry implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor. newArray only allocates an
     * empty array.
     */
    public static final Parcelable.Creator<DietWeekEntry> CREATOR = new Parcelable.Creator<DietWeekEntry>() {
        @Override // android.os.Parcelable.Creator
        public DietWeekEntry createFromParcel(Parcel parcel) {
            return new DietWeekEntry(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DietWeekEntry[] newArray(int i) {
            return new DietWeekEntry[i];
        }
    };

    /**
     * Every key is a single letter except id. Gson and Firebase both read and write these keys, so
     * renaming one leaves values already stored under it unread.
     */
    @SerializedName("j")
    @PropertyName("j")
    public String owner;
    @SerializedName("h")
    @PropertyName("h")
    public String hint;
    @SerializedName("id")
    @PropertyName("id")
    public int id;
    @SerializedName("g")
    @PropertyName("g")
    public int sort;
    @SerializedName("e")
    @PropertyName("e")
    public int group;
    @SerializedName("a")
    @PropertyName("a")
    public int version;
    @SerializedName("d")
    @PropertyName("d")
    public float rate;
    @SerializedName("b")
    @PropertyName("b")
    public float ratio;
    @SerializedName("c")
    @PropertyName("c")
    public int index;
    @SerializedName("k")
    @PropertyName("k")
    public String notes;
    @SerializedName("i")
    @PropertyName("i")
    public long expires;
    @SerializedName("f")
    @PropertyName("f")
    public float margin;

    /**
     * Empty constructor for Firebase and Gson, which fill in the fields afterwards. Until then,
     * numbers are 0 and strings are null.
     */
    public DietWeekEntry() {
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setNotes(String str) {
        this.notes = str;
    }

    public void setOwner(String str) {
        this.owner = str;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public void setVersion(int i) {
        this.version = i;
    }

    public void setRatio(float f) {
        this.ratio = f;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public void setRate(float f) {
        this.rate = f;
    }

    public void setGroup(int i) {
        this.group = i;
    }

    public void setMargin(float f) {
        this.margin = f;
    }

    public void setSort(int i) {
        this.sort = i;
    }

    public void setHint(String str) {
        this.hint = str;
    }

    public void setExpires(long j) {
        this.expires = j;
    }

    /**
     * Writes ints, floats, strings and one long in a fixed order. A float read back with readInt
     * would reinterpret its bits, so each read in the constructor must match both the position and
     * the type.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.version);
        parcel.writeFloat(this.ratio);
        parcel.writeInt(this.index);
        parcel.writeFloat(this.rate);
        parcel.writeInt(this.group);
        parcel.writeFloat(this.margin);
        parcel.writeInt(this.sort);
        // hint, owner and notes may be null, and Parcel strings carry null through.
        parcel.writeString(this.hint);
        parcel.writeLong(this.expires);
        parcel.writeString(this.owner);
        parcel.writeString(this.notes);
    }

    /**
     * Reads the twelve values in the order writeToParcel wrote them, from id first to notes last.
     */
    protected DietWeekEntry(Parcel parcel) {
        this.id = parcel.readInt();
        this.version = parcel.readInt();
        this.ratio = parcel.readFloat();
        this.index = parcel.readInt();
        this.rate = parcel.readFloat();
        this.group = parcel.readInt();
        this.margin = parcel.readFloat();
        this.sort = parcel.readInt();
        this.hint = parcel.readString();
        this.expires = parcel.readLong();
        this.owner = parcel.readString();
        this.notes = parcel.readString();
    }
}
