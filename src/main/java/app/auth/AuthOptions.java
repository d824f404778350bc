/*
 * Empty abstract base that marks its subclasses as Play services ApiOptions without adding any
 * members.
 */
package app.auth;

public abstract class AuthOptions implements com.google.android.gms.common.api.Api.ApiOptions {

}
