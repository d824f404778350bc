/*
 * Holds a user's last sign-in and creation timestamps as longs and converts them to and from JSON.
 * It also writes them to a SafeParcelable parcel as ids 1 and 2, which UserMetadataCreator reads
 * back.
 */
package app.auth2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserMetadata implements com.google.firebase.auth.r_2 {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new UserMetadataCreator();
    private long lastSignInTimestamp;
    private long creationTimestamp;

    /**
     * Argument order is last sign-in first, then creation, matching field ids 1 and 2.
     */
    public UserMetadata(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    public final long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    public final long getLastSignInTimestamp() {
        return this.lastSignInTimestamp;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A JSONException from put is swallowed, so the returned object may lack keys instead of
        // the call failing.
        try {
            json.put("lastSignInTimestamp", this.lastSignInTimestamp);
            json.put("creationTimestamp", this.creationTimestamp);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static UserMetadata fromJson(JSONObject json) {
        if (json == null)
            return null;
        // Both keys are required. A missing key, or a value getLong cannot read as a number,
        // yields null instead of an exception, as does a null argument.
        try {
            return new UserMetadata(json.getLong("lastSignInTimestamp"),
                    json.getLong("creationTimestamp"));
        } catch (JSONException ignored) {
            return null;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = safeparcel.ParcelWriter.beginObjectHeader(parcel);
        safeparcel.ParcelWriter.writeLong(parcel, 1, getLastSignInTimestamp());
        safeparcel.ParcelWriter.writeLong(parcel, 2, getCreationTimestamp());
        safeparcel.ParcelWriter.finishObjectHeader(parcel, start);
    }
}
