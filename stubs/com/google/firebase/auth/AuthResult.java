/*
 * Stand-in for the result of a Firebase sign-in (a sign-in service, not rebuilt); callers read the
 * user from FirebaseAuth.getCurrentUser.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
