/*
 * Holds the fields of one diet-day record and converts them three ways. Gson JSON and the Firebase
 * database both map each field through the short key on it, while an Android Parcel packs the
 * fields in a fixed order with no names. writeToParcel and the Parcel constructor must therefore
 * list the same fields in the same order with the same types. The setters only assign values, and
 * nothing validates them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.google.firebase.database.PropertyName;

public class DietDayEntry implements Parcelable {
    /**
     * Android calls CREATOR to rebuild entries from a parcel through the protected constructor.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DietDayEntry> CREATOR = new Parcelable.Creator<DietDayEntry>() {
        @Override // android.os.Parcelable.Creator
        public DietDayEntry createFromParcel(Parcel parcel) {
            return new DietDayEntry(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public DietDayEntry[] newArray(int i) {
            return new DietDayEntry[i];
        }
    };
    /**
     * Gson and Firebase both use the short key here, not the field name. Changing a key on only
     * one annotation makes the JSON and database copies disagree. Changing it on both leaves
     * values saved under the old key unread.
     */
    @SerializedName("j")
    @PropertyName("j")
    public boolean liquidDay;
    @SerializedName("l")
    @PropertyName("l")
    public boolean dayCompleted;
    /**
     * Stored as an int, not a boolean, and the code sets no range for it.
     */
    @SerializedName("i")
    @PropertyName("i")
    public int vegetarian;
    @SerializedName("a")
    @PropertyName("a")
    public int weekNo;
    @SerializedName("f")
    @PropertyName("f")
    public String nonVeganFoods;
    @SerializedName("g")
    @PropertyName("g")
    public String notes;
    @SerializedName("m")
    @PropertyName("m")
    public long lastModifiedTime;
    @SerializedName("k")
    @PropertyName("k")
    public boolean lastDayOfWeek;
    @SerializedName("h")
    @PropertyName("h")
    public String tags;
    @SerializedName("d")
    @PropertyName("d")
    public int wakeUpTime;
    /**
     * date and lastModifiedTime are the only long fields, and they are written with writeLong at
     * different places in the parcel.
     */
    @SerializedName("c")
    @PropertyName("c")
    public long date;
    @SerializedName("e")
    @PropertyName("e")
    public String veganFoods;
    @SerializedName("id")
    @PropertyName("id")
    public int id;
    @SerializedName("b")
    @PropertyName("b")
    public int dayNo;

    /**
     * The public no-arg constructor lets Firebase and Gson create an empty instance before filling
     * its fields. The two flag assignments match Java's defaults.
     */
    public DietDayEntry() {
        this.liquidDay = false;
        this.dayCompleted = false;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setLastDayOfWeek(boolean lastDayOfWeek) {
        this.lastDayOfWeek = lastDayOfWeek;
    }

    public void setLiquidDay(boolean liquidDay) {
        this.liquidDay = liquidDay;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setDayCompleted(boolean dayCompleted) {
        this.dayCompleted = dayCompleted;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setVegetarian(int vegetarian) {
        this.vegetarian = vegetarian;
    }

    public void setWakeUpTime(int wakeUpTime) {
        this.wakeUpTime = wakeUpTime;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    /**
     * Zero means the parcel contents include no file descriptors.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public void setVeganFoods(String veganFoods) {
        this.veganFoods = veganFoods;
    }

    public void setNonVeganFoods(String nonVeganFoods) {
        this.nonVeganFoods = nonVeganFoods;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDayNo(int dayNo) {
        this.dayNo = dayNo;
    }

    /**
     * The order is id, weekNo, dayNo, date, wakeUpTime, four strings, vegetarian, three flags,
     * then lastModifiedTime. The constructor must read this exact sequence. Swapping weekNo and
     * dayNo would silently swap their values, and moving a long past an int would shift every
     * later read.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeInt(this.weekNo);
        parcel.writeInt(this.dayNo);
        parcel.writeLong(this.date);
        parcel.writeInt(this.wakeUpTime);
        // Null strings come through: Parcel.writeString records null and readString returns it.
        parcel.writeString(this.veganFoods);
        parcel.writeString(this.nonVeganFoods);
        parcel.writeString(this.notes);
        parcel.writeString(this.tags);
        parcel.writeInt(this.vegetarian);
        // The three flags go as single bytes in the order liquidDay, lastDayOfWeek, dayCompleted,
        // which the reader repeats.
        parcel.writeByte(this.liquidDay ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.lastDayOfWeek ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.dayCompleted ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.lastModifiedTime);
    }

    /**
     * Mirrors writeToParcel field by field. The flag defaults set first are overwritten by the
     * reads below.
     */
    protected DietDayEntry(Parcel parcel) {
        this.liquidDay = false;
        this.dayCompleted = false;
        this.id = parcel.readInt();
        this.weekNo = parcel.readInt();
        this.dayNo = parcel.readInt();
        this.date = parcel.readLong();
        this.wakeUpTime = parcel.readInt();
        this.veganFoods = parcel.readString();
        this.nonVeganFoods = parcel.readString();
        this.notes = parcel.readString();
        this.tags = parcel.readString();
        this.vegetarian = parcel.readInt();
        // Any non-zero byte reads as true, though the writer only ever writes 0 or 1.
        this.liquidDay = parcel.readByte() != 0;
        this.lastDayOfWeek = parcel.readByte() != 0;
        this.dayCompleted = parcel.readByte() != 0;
        this.lastModifiedTime = parcel.readLong();
    }
}
