/*
 * Stand-in for Firebase Authentication (a sign-in service, not rebuilt): it keeps the signed-in
 * user of this process; nobody is signed in until a sign-in hands one over. A Google credential
 * signs in the account its ID token names.
 */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            JSONObject claims = new JSONObject(credential.idToken);
            String photo = claims.optString("picture", null);
            currentUser = new FirebaseUser(claims.getString("sub"), claims.optString("email", null),
                    new UserInfo(claims.optString("name", null), photo == null ? null : Uri.parse(photo)));
            return Tasks.forResult(new AuthResult() {
            });
        } catch (JSONException | NullPointerException e) {
            return Tasks.forException(e);
        }
    }
}
