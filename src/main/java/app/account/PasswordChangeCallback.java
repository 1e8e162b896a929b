/*
 * Adds nothing to CallbackWrapper; it only gives the password-change call its own callback type.
 */
package app.account;

/**
 * Result of POST account/password/change, read like any other message response.
 */
public final class PasswordChangeCallback extends CallbackWrapper {
    public PasswordChangeCallback(ProfileLoader.ResultCallback listener) {
        super(listener);
    }
}
