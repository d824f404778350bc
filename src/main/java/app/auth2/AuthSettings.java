/*
 * Subclass of m_2 that adds two private boolean flags, both initially false.
 */
package app.auth2;

public final class AuthSettings extends com.google.firebase.auth.m_2 {
  private boolean firstFlag = false;
  private boolean secondFlag = false;
}
