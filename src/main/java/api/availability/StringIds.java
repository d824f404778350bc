/*
 * Holds one integer string resource identifier as a compile-time constant.
 */
package api.availability;

public abstract class StringIds {
    public static final int common_google_play_services_unknown_issue = 2131886149;
}
