/*
 * Holds the sixteen fields of one user-details record. Gson and Firebase map them through short
 * keys, and Android parcels carry them as a fixed sequence. writeToParcel and the Parcel
 * constructor list the fields in the same order with the same types, because the parcel holds no
 * names. Apart from getTimestamp, callers read the public fields directly, and each setter only
 * assigns.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.google.firebase.database.PropertyName;

public class UserDetails implements Parcelable {
    /**
     * Rebuilds instances with the protected Parcel constructor. newArray only allocates an empty
     * array.
     */
    public static final Parcelable.Creator<UserDetails> CREATOR = new Parcelable.Creator<UserDetails>() {
        @Override // android.os.Parcelable.Creator
        public UserDetails createFromParcel(Parcel parcel) {
            return new UserDetails(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public UserDetails[] newArray(int i) {
            return new UserDetails[i];
        }
    };
    /**
     * Each short key is what Gson and Firebase store. Keys are not in field order, and renaming
     * one leaves values stored under the old key unread.
     */
    @SerializedName("j")
    @PropertyName("j")
    public float speed;
    @SerializedName("k")
    @PropertyName("k")
    public int capacity;
    @SerializedName("id")
    @PropertyName("id")
    public int id;
    @SerializedName("o")
    @PropertyName("o")
    public long elapsed;
    @SerializedName("l")
    @PropertyName("l")
    public float temperature;
    @SerializedName("n")
    @PropertyName("n")
    public int limit;
    @SerializedName("d")
    @PropertyName("d")
    public int width;
    @SerializedName("a")
    @PropertyName("a")
    public String label;
    @SerializedName("b")
    @PropertyName("b")
    public int count;
    @SerializedName("c")
    @PropertyName("c")
    public long timestamp;
    @SerializedName("m")
    @PropertyName("m")
    public int retries;
    @SerializedName("i")
    @PropertyName("i")
    public int priority;
    @SerializedName("f")
    @PropertyName("f")
    public float weight;
    @SerializedName("g")
    @PropertyName("g")
    public int depth;
    @SerializedName("h")
    @PropertyName("h")
    public float opacity;
    @SerializedName("e")
    @PropertyName("e")
    public int height;

    /**
     * Empty constructor for Firebase and Gson. All numbers start at 0 and label at null.
     */
    public UserDetails() {
    }

    /**
     * The only getter in the class. It returns the raw long unchanged.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
    }

    public void setLabel(String str) {
        this.label = str;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setWeight(float f) {
        this.weight = f;
    }

    public void setDepth(int i) {
        this.depth = i;
    }

    public void setOpacity(float f) {
        this.opacity = f;
    }

    public void setPriority(int i) {
        this.priority = i;
    }

    public void setSpeed(float f) {
        this.speed = f;
    }

    public void setCapacity(int i) {
        this.capacity = i;
    }

    public void setTemperature(float f) {
        this.temperature = f;
    }

    public void setRetries(int i) {
        this.retries = i;
    }

    public void setLimit(int i) {
        this.limit = i;
    }

    public void setElapsed(long j) {
        this.elapsed = j;
    }

    public void setId(int i) {
        this.id = i;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, label, count, timestamp, width, height, weight, depth, opacity, priority,
     * speed, capacity, temperature, retries, limit, elapsed. Same-typed neighbours make mismatches
     * silent: if width and height were swapped on only one side, a 100 by 200 entry would come
     * back as 200 by 100.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        // label may be null, and Parcel strings carry null through.
        parcel.writeString(this.label);
        parcel.writeInt(this.count);
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeFloat(this.weight);
        parcel.writeInt(this.depth);
        parcel.writeFloat(this.opacity);
        parcel.writeInt(this.priority);
        parcel.writeFloat(this.speed);
        parcel.writeInt(this.capacity);
        parcel.writeFloat(this.temperature);
        parcel.writeInt(this.retries);
        parcel.writeInt(this.limit);
        // elapsed is written last, so adding a field after it needs a matching read after elapsed
        // in the constructor.
        parcel.writeLong(this.elapsed);
    }

    /**
     * Reads the sixteen values in writeToParcel's order. Each read type, int, long, float or
     * string, must match the write at the same position.
     */
    protected UserDetails(Parcel parcel) {
        this.id = parcel.readInt();
        this.label = parcel.readString();
        this.count = parcel.readInt();
        this.timestamp = parcel.readLong();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.weight = parcel.readFloat();
        this.depth = parcel.readInt();
        this.opacity = parcel.readFloat();
        this.priority = parcel.readInt();
        this.speed = parcel.readFloat();
        this.capacity = parcel.readInt();
        this.temperature = parcel.readFloat();
        this.retries = parcel.readInt();
        this.limit = parcel.readInt();
        this.elapsed = parcel.readLong();
    }
}
