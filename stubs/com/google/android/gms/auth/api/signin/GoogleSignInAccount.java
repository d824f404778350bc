/*
 * Stand-in for a Google account (a sign-in service, not rebuilt). Its ID token carries the
 * account's claims (sub, email, name, picture) as JSON, the part of a real token that Firebase
 * Auth reads.
 */
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String id, String email, String displayName, String photoUrl) {
        String token;
        try {
            token = new JSONObject().put("sub", id).put("email", email).put("name", displayName)
                    .put("picture", photoUrl).toString();
        } catch (JSONException e) {
            token = null;
        }
        this.idToken = token;
    }

    public String getIdToken() {
        return idToken;
    }
}
