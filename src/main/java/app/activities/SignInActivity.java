/*
 * Signs the user in with Google and then with Firebase: startGoogleSignIn checks the network,
 * shows a loading dialog and starts the Google sign-in intent, and onActivityResult passes the
 * chosen account to firebaseAuthWithGoogle, which trades its ID token for a Firebase session. On
 * success, the first provider's profile photo is downloaded, and only then does onSignedIn receive
 * the user and the photo Uri. Each failure after the intent starts clears signingIn, dismisses the
 * dialog and offers the message to handleAuthError before falling back to a generic alert.
 * initActivityWithTheme has to run first because it builds both clients, and while signingIn is
 * true the back button only shows a snackbar.
 */
package app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.base.BaseActivity;
import app.download.FileDownloadTask;
import app.listener.DownloadListener;
import app.progress.LoadingDialog;
import app.resources2.StringResourceIds;
import app.util.MetaDataUtils;
import app.util.NetworkUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;

import dialog.SimpleAlertDialog;

/**
 * Base activity for handling user authentication via Google Sign-In and Firebase Auth.
 * Manages the sign-in flow, downloads user profile photos, and handles auth errors.
 */
public abstract class SignInActivity extends BaseActivity {
    /**
     * Set together with photoUri once the profile photo download completes.
     */
    boolean hasPhoto = false;
    String displayName;
    private GoogleSignInClient signInClient;
    FirebaseAuth firebaseAuth;
    /**
     * True from the sign-in intent until success or failure; onBackPressed refuses to leave while
     * it is set.
     */
    boolean signingIn = false;
    Uri photoUri;

    /**
     * Authenticates the user with Firebase using their Google credentials.
     * @param acct the Google Sign-In account object
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // The ID token is present only because initAuth asked for it with requestIdToken; no
        // access token is passed.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener() {
                    @Override
                    public void onComplete(Task task) {
                        if (task.isSuccessful()) {
                            if (firebaseAuth.getCurrentUser() != null) {
                                // download image
                                firebaseAuth.getCurrentUser().getUid();
                                // The display name and the photo URL both come from the first
                                // provider entry of the Firebase user.
                                displayName = firebaseAuth.getCurrentUser().getProviderData().get(0).getDisplayName();
                                Uri [] params = {firebaseAuth.getCurrentUser().getProviderData().get(0).getPhotoUrl()};
                                // onSignedIn is called only from this download listener, so the
                                // loading dialog stays up until the photo has arrived.
                                FileDownloadTask fileDownloadTask = new FileDownloadTask(getBaseActivity(), "ProfilePic.jpeg"
                                );
                                fileDownloadTask.setListener(new DownloadListener() {
                                    @Override
                                    public void onDownloadComplete(Uri data) {
                                        setProfilePhoto(data);
                                    }
                                    public void setProfilePhoto(Uri uri) {
                                        photoUri = uri;
                                        hasPhoto = true;
                                        signingIn = false;
                                        LoadingDialog.getInstance(getBaseActivity()).dismiss();
                                        onSignedIn(FirebaseAuth.getInstance().getCurrentUser(), photoUri);
                                    }
                                });
                                fileDownloadTask.execute(params);

                            } else {
                                signingIn = false;
                                LoadingDialog.getInstance(getBaseActivity()).dismiss();
                                String message = getString(StringResourceIds.error_authentication);
                                // A true return means the subclass dealt with the message;
                                // otherwise a generic authentication alert is shown.
                                if (!handleAuthError(message)) {
                                    SimpleAlertDialog.showMessage(getBaseActivity(), getString(StringResourceIds.error_authentication));
                                    return;
                                }

                            }
                        } else {
                            signingIn = false;
                            LoadingDialog.getInstance(getBaseActivity()).dismiss();
                            // If sign in fails, display a message to the user.
                            try {
                                // Rethrowing the task's exception lets the catch read its message
                                // and hand it to handleAuthError.
                                throw task.getException();
                            } catch (Exception e) {
                                String message = e.getMessage();
                                if (!handleAuthError(message)) {
                                    SimpleAlertDialog.showMessage(getBaseActivity(), getString(StringResourceIds.error_authentication));
                                    return;
                                }

                            }
                        }
                    }
                });
    }

    /**
     * Handles authentication error.
     * @param message the error message
     * @return true if the error was handled, false otherwise
     */
    protected abstract boolean handleAuthError(String message);

    /**
     * Fires when the user signs in successfully.
     * @param firebaseUser the Firebase user object
     * @param photoUri the downloaded profile photo
     */
    protected abstract void onSignedIn(FirebaseUser firebaseUser, Uri photoUri);

    /**
     * Reads the client id through MetaDataUtils under the given key; requestIdToken makes the
     * account carry the ID token that firebaseAuthWithGoogle needs, and requestEmail asks for the
     * email address as well.
     */
    private void initAuth() {
        // Initialize Firebase Auth
        firebaseAuth = FirebaseAuth.getInstance();
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(MetaDataUtils.getMetaDataString("com.valrimex.library.GOOGLE_CLIENT_ID"))
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Call this to trigger the native Google Sign-In intent flow.
     */
    public void startGoogleSignIn() {
        // Checked before signingIn is set, so when offline no dialog is shown and the back button
        // is not blocked.
        if (!NetworkUtils.isConnected()) {
            SimpleAlertDialog.showMessage(getBaseActivity(), getString(StringResourceIds.error_no_internet));
            return;
        }
        signingIn = true;
        LoadingDialog.getInstance(getBaseActivity()).show();
        Intent signInIntent = signInClient.getSignInIntent();
        // onActivityResult matches this same request code.
        startActivityForResult(signInIntent, 9017);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState, BaseActivity baseActivity) {
        // Always passes true, so initAuth runs for every subclass through initActivityWithTheme.
        initActivityWithTheme(savedInstanceState, baseActivity, true);
    }

    @Override
    protected void initActivityWithTheme(Bundle savedInstanceState, BaseActivity baseActivity, boolean addTheme) {
        super.initActivityWithTheme(savedInstanceState, baseActivity, addTheme);
        // init firebase auth
        initAuth();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9017) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task
                        .getResult(ApiException.class);
                // A null account becomes an ApiException so that it takes the same error path as a
                // failed sign-in.
                if (account == null) {
                    throw new ApiException(Status.RESULT_INTERNAL_ERROR);
                }
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                signingIn = false;
                LoadingDialog.getInstance(getBaseActivity()).dismiss();
                String message = e.getMessage();
                if (!handleAuthError(message)) {
                    SimpleAlertDialog.showMessage(getBaseActivity(), getString(StringResourceIds.error_authentication));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving mid sign-in is refused with a snackbar until signingIn is cleared.
        if (signingIn) {
            showSnackbar(getString(StringResourceIds.info_back_button_disabled));
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog obtained for this activity, which a sign-in still in
        // progress may have left showing.
        LoadingDialog.getInstance(this).dismiss();
        super.onDestroy();
    }

}
