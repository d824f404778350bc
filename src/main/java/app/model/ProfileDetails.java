/*
 * Holds the fields of one profile record, stored through Gson and Firebase under the short key on
 * each field and passed through Android parcels. The parcel is a bare sequence of twelve values,
 * so writeToParcel and the Parcel constructor must agree on the order and type of each one. The
 * setters only assign fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.google.firebase.database.PropertyName;

public class ProfileDetails implements Parcelable {
    /**
     * Rebuilds profiles with the protected Parcel constructor. newArray only allocates an empty
     * array.
     */
    public static final Parcelable.Creator<ProfileDetails> CREATOR = new Parcelable.Creator<ProfileDetails>() {
        @Override // android.os.Parcelable.Creator
        public ProfileDetails createFromParcel(Parcel parcel) {
            return new ProfileDetails(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public ProfileDetails[] newArray(int i) {
            return new ProfileDetails[i];
        }
    };
    /**
     * These keys, not the Java names, appear in JSON and in the database. Changing one leaves
     * existing stored data under the old key unmapped.
     */
    @SerializedName("a")
    @PropertyName("a")
    public String name;
    @SerializedName("b")
    @PropertyName("b")
    public String email;
    @SerializedName("id")
    @PropertyName("id")
    public int id;
    @SerializedName("e")
    @PropertyName("e")
    public float score;
    @SerializedName("f")
    @PropertyName("f")
    public int count;
    @SerializedName("c")
    @PropertyName("c")
    public long timestamp;
    @SerializedName("d")
    @PropertyName("d")
    public String title;
    @SerializedName("k")
    @PropertyName("k")
    public int rank;
    @SerializedName("i")
    @PropertyName("i")
    public float ratio;
    @SerializedName("j")
    @PropertyName("j")
    public int level;
    @SerializedName("h")
    @PropertyName("h")
    public boolean active;
    @SerializedName("g")
    @PropertyName("g")
    public long duration;

    /**
     * No-arg constructor that Firebase and Gson use before setting fields. Numbers start at 0,
     * strings at null and active at false.
     */
    public ProfileDetails() {
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setScore(float f) {
        this.score = f;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setRank(int i) {
        this.rank = i;
    }

    public void setRatio(float f) {
        this.ratio = f;
    }

    public void setLevel(int i) {
        this.level = i;
    }

    public void setActive(boolean z) {
        this.active = z;
    }

    public void setDuration(long j) {
        this.duration = j;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The order is id, name, email, timestamp, title, score, count, duration, active, ratio,
        // level, rank. For example, if level and rank were swapped on only one side, a profile
        // with level 3 and rank 9 would come back with level 9 and rank 3.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.email);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.title);
        parcel.writeFloat(this.score);
        parcel.writeInt(this.count);
        parcel.writeLong(this.duration);
        // The boolean goes as one byte, 1 or 0, because Parcel is written here with plain bytes.
        parcel.writeByte(this.active ? (byte) 1 : (byte) 0);
        parcel.writeFloat(this.ratio);
        parcel.writeInt(this.level);
        parcel.writeInt(this.rank);
    }

    /**
     * Reads back in exactly the write order, from id first to rank last.
     */
    protected ProfileDetails(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.email = parcel.readString();
        this.timestamp = parcel.readLong();
        this.title = parcel.readString();
        this.score = parcel.readFloat();
        this.count = parcel.readInt();
        this.duration = parcel.readLong();
        // Any non-zero byte becomes true.
        this.active = parcel.readByte() != 0;
        this.ratio = parcel.readFloat();
        this.level = parcel.readInt();
        this.rank = parcel.readInt();
    }
}
