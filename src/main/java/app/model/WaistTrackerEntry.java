/*
 * Holds the fields of one waist-tracker record, stored by Gson and Firebase under short keys and
 * passed through Android parcels as a fixed sequence of eleven values. writeToParcel and the
 * Parcel constructor must keep the same order and types, since the parcel carries no names. The
 * setters assign without any checks.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.google.firebase.database.PropertyName;

public class WaistTrackerEntry implements Parcelable {
    /**
     * Rebuilds entries with the protected Parcel constructor. newArray only allocates an empty
     * array.
     */
    public static final Parcelable.Creator<WaistTrackerEntry> CREATOR = new Parcelable.Creator<WaistTrackerEntry>() {
        @Override // android.os.Parcelable.Creator
        public WaistTrackerEntry createFromParcel(Parcel parcel) {
            return new WaistTrackerEntry(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public WaistTrackerEntry[] newArray(int i) {
            return new WaistTrackerEntry[i];
        }
    };
    /**
     * Gson and Firebase store this value under the key a, and the others under their own short
     * keys. Renaming a key leaves data saved under the old key unmapped.
     */
    @SerializedName("a")
    @PropertyName("a")
    public float scale;
    @SerializedName("g")
    @PropertyName("g")
    public int level;
    @SerializedName("c")
    @PropertyName("c")
    public float offset;
    @SerializedName("h")
    @PropertyName("h")
    public float threshold;
    @SerializedName("b")
    @PropertyName("b")
    public int mode;
    @SerializedName("l")
    @PropertyName("l")
    public String theme;
    @SerializedName("d")
    @PropertyName("d")
    public float gain;
    @SerializedName("m")
    @PropertyName("m")
    public long startTime;
    @SerializedName("n")
    @PropertyName("n")
    public long endTime;
    @SerializedName("k")
    @PropertyName("k")
    public String locale;
    @SerializedName("id")
    @PropertyName("id")
    public int id;

    /**
     * No-arg constructor for Firebase and Gson. Numbers start at 0, and theme and locale start at
     * null.
     */
    public WaistTrackerEntry() {
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setEndTime(long j) {
        this.endTime = j;
    }

    public void setTheme(String str) {
        this.theme = str;
    }

    public void setLocale(String str) {
        this.locale = str;
    }

    public void setScale(float f) {
        this.scale = f;
    }

    public void setThreshold(float f) {
        this.threshold = f;
    }

    public void setMode(int i) {
        this.mode = i;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public void setOffset(float f) {
        this.offset = f;
    }

    public void setGain(float f) {
        this.gain = f;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, scale, mode, offset, gain, level, threshold, locale, theme, startTime,
     * endTime. startTime and endTime are both longs, so swapping them on only one side would not
     * fail but would reverse the time range.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeFloat(this.scale);
        parcel.writeInt(this.mode);
        parcel.writeFloat(this.offset);
        parcel.writeFloat(this.gain);
        parcel.writeInt(this.level);
        parcel.writeFloat(this.threshold);
        // locale and theme may be null, and Parcel strings carry null through.
        parcel.writeString(this.locale);
        parcel.writeString(this.theme);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
    }

    /**
     * Reads the eleven values back in writeToParcel's order, from id first to endTime last.
     */
    protected WaistTrackerEntry(Parcel parcel) {
        this.id = parcel.readInt();
        this.scale = parcel.readFloat();
        this.mode = parcel.readInt();
        this.offset = parcel.readFloat();
        this.gain = parcel.readFloat();
        this.level = parcel.readInt();
        this.threshold = parcel.readFloat();
        this.locale = parcel.readString();
        this.theme = parcel.readString();
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
    }
}
