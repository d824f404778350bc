package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.google.firebase.database.PropertyName;

/**
 * Stored under the annotated one-letter keys. Those keys must stay stable, because stored records
 * are matched by key, not by Java name.
 */
public class DietDayEntry implements Parcelable {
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
    @SerializedName("j")
    @PropertyName("j")
    public boolean locked;
    @SerializedName("l")
    @PropertyName("l")
    public boolean enabled;
    @SerializedName("i")
    @PropertyName("i")
    public int color;
    @SerializedName("a")
    @PropertyName("a")
    public int quantity;
    @SerializedName("f")
    @PropertyName("f")
    public String description;
    @SerializedName("g")
    @PropertyName("g")
    public String tag;
    @SerializedName("m")
    @PropertyName("m")
    public long updated;
    @SerializedName("k")
    @PropertyName("k")
    public boolean visible;
    @SerializedName("h")
    @PropertyName("h")
    public String url;
    @SerializedName("d")
    @PropertyName("d")
    public int type;
    @SerializedName("c")
    @PropertyName("c")
    public long created;
    @SerializedName("e")
    @PropertyName("e")
    public String code;
    @SerializedName("id")
    @PropertyName("id")
    public int id;
    @SerializedName("b")
    @PropertyName("b")
    public int position;

    /**
     * Both flags start false, like the other fields left at Java defaults.
     */
    public DietDayEntry() {
        this.locked = false;
        this.enabled = false;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setVisible(boolean z) {
        this.visible = z;
    }

    public void setLocked(boolean z) {
        this.locked = z;
    }

    public void setUpdated(long j) {
        this.updated = j;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setTag(String str) {
        this.tag = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setColor(int i) {
        this.color = i;
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setQuantity(int i) {
        this.quantity = i;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public void setCode(String str) {
        this.code = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setCreated(long j) {
        this.created = j;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor. It differs from the declaration order, so
        // follow this method, not the field list.
        parcel.writeInt(this.id);
        parcel.writeInt(this.quantity);
        parcel.writeInt(this.position);
        parcel.writeLong(this.created);
        parcel.writeInt(this.type);
        parcel.writeString(this.code);
        parcel.writeString(this.description);
        parcel.writeString(this.tag);
        parcel.writeString(this.url);
        parcel.writeInt(this.color);
        // The three flags go as single bytes in the order locked, visible, enabled, which the
        // reader repeats.
        parcel.writeByte(this.locked ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.visible ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.updated);
    }

    protected DietDayEntry(Parcel parcel) {
        // These start false, but each is overwritten by the reads below.
        this.locked = false;
        this.enabled = false;
        this.id = parcel.readInt();
        this.quantity = parcel.readInt();
        this.position = parcel.readInt();
        this.created = parcel.readLong();
        this.type = parcel.readInt();
        this.code = parcel.readString();
        this.description = parcel.readString();
        this.tag = parcel.readString();
        this.url = parcel.readString();
        this.color = parcel.readInt();
        boolean enabledDefault = false;
        this.locked = parcel.readByte() != 0;
        this.visible = parcel.readByte() != 0;
        // enabledDefault is false, so this equals readByte() != 0 like the other flags.
        this.enabled = parcel.readByte() != 0 ? true : enabledDefault;
        this.updated = parcel.readLong();
    }
}
