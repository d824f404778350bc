/*
 * Stand-in for a sign-in provider's profile of a Firebase user (a sign-in service, not rebuilt).
 */
package com.google.firebase.auth;

import android.net.Uri;

public class UserInfo {

    private final String displayName;
    private final Uri photoUrl;

    UserInfo(String displayName, Uri photoUrl) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }
}
