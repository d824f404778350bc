package helpers;

import com.google.firebase.database.DatabaseReference;

/**
 * Cloud backup chores: marks a backed-up record with the time it was last written.
 */
public abstract class BackupHelper {

    public static void update(DatabaseReference reference) {
        reference.child("lastModifiedTime").setValue(System.currentTimeMillis());
    }
}
