/*
 * Static helpers: one looks up the google_app_id string resource for a package, one deep-copies an
 * object through Java serialization, and one finds a value in parallel key and value arrays.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import common.Preconditions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class MeasurementUtils {
    public static String getGoogleAppId(Context context, String value, String packageName) {
        Preconditions.l(context);
        
        // TextUtils.isEmpty is true for both null and an empty string, so either case falls back
        // to the context's own package through ResourceLookup.
        String scope = TextUtils.isEmpty(packageName) ? ResourceLookup.getPackageName(context) : packageName;

        return ResourceLookup.getString("google_app_id", context.getResources(), scope);
    }

    /**
     * Writes source to an in-memory byte stream and reads it back, giving an independent copy of
     * the whole object graph; source and everything it references must be Serializable. A
     * non-serializable object raises NotSerializableException, which is an IOException, so the
     * call returns null instead of throwing.
     */
    public static Object deepCopy(Object source) {
        if (source == null) {
            return null;
        } else {
            try {
                ObjectOutputStream output = null;
                ObjectInputStream input = null;

                try {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    output = new ObjectOutputStream(buffer);
                    output.writeObject(source);
                    output.flush();
                    input = new ObjectInputStream(new ByteArrayInputStream(buffer.toByteArray()));
                    Object copy = input.readObject();
                    output.close();
                    input.close();
                    return copy;
                } catch (Throwable e) {
                    // Close whatever was opened, then let the original failure through
                    if (output != null) {
                        output.close();
                    }

                    if (input != null) {
                        input.close();
                    }

                    // The rethrow reaches the outer catch, which turns IOException and
                    // ClassNotFoundException into null; runtime exceptions and errors still
                    // propagate.
                    throw e;
                }
            } catch (IOException | ClassNotFoundException e) {
                return null;
            }
        }
    }

    /**
     * Walks keys and values as parallel arrays, stopping at the shorter one, and returns the value
     * at the first key equal to key, where null matches null. Example: with keys {a, b} and values
     * {1}, only a is compared, so looking up b returns null, as does any miss.
     */
    public static String findMappedValue(String key, String[] keys, String[] values) {
        Preconditions.l(keys);
        Preconditions.l(values);
        int count = Math.min(keys.length, values.length);

        for(int i = 0; i < count; ++i) {
            String candidate = keys[i];
            if ((key == null && candidate == null) || (key != null && key.equals(candidate))) {
                return values[i];
            }
        }

        return null;
    }
}
