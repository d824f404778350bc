/*
 * Exposes a FirebaseUserImpl's enrolled factors through w_2, reading them from the user again on
 * each call to a().
 */
package app.auth2;

import com.google.firebase.auth.w_2;

import java.util.List;

public final class FirebaseUserListImpl extends w_2 {
  private final FirebaseUserImpl user;

  public FirebaseUserListImpl(FirebaseUserImpl user) {
    common.Preconditions.checkNotNull(user);
    this.user = user;
  }

  @Override
  public final List a() {
    return this.user.getEnrolledFactors();
  }
}
