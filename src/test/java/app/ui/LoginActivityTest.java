/*
 * Tests LoginActivity against the test server. Covers a successful sign-in, a rejected password,
 * checks of the form before any request, an offline attempt and the forgot-password dialog.
 * `signIn` fills both fields and clicks Login, and outcomes are read from toasts, started intents,
 * the session SharedPreferences and Realm.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestApi;
import app.model.FeatureToggle;
import bps.my.hafezlegalsuperadmin.R;
import dte.my.legalsuperadmin.views.LoginActivity;
import dte.my.legalsuperadmin.views.MainActivity;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestApi.reset(context);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signIn(String email, String password) {
        // Both fields are overwritten on every call, so the second call in the malformed test does
        // not keep the first call's text.
        activity.emailEditText.setText(email);
        activity.passwordEditText.setText(password);
        activity.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void signInStoresSessionAndProfileThenOpensMain() throws Exception {
        signIn(TestApi.EMAIL, "secret123");
        // Sign-in completes asynchronously, and the activity finishing marks the point where it
        // has started the next screen.
        TestApi.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The session file is opened in mode 0 (private); the token's value is not checked, only
        // that one was stored.
        assertNotNull(context.getSharedPreferences("legalsuperadmin.session", 0).getString("access_token", null));
        assertEquals("Bearer", context.getSharedPreferences("legalsuperadmin.session", 0).getString("token_type", null));
        // The signed-in profile is stored as the first FeatureToggle row in Realm.
        FeatureToggle profile = Realm.getDefaultInstance().where(FeatureToggle.class).findFirst();
        assertEquals("Aisyah Admin", profile.getTitle());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        signIn(TestApi.EMAIL, "wrong-password");
        // The server's reply arrives asynchronously, so this waits for any toast before reading
        // its text.
        TestApi.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("These credentials do not match our records.", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that a failed sign-in never leaves the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void malformedEmailIsRefusedBeforeAnyRequest() {
        signIn("not-an-email", "secret123");
        // No wait is needed: the toast is checked right after the click, so validation must run on
        // the click itself, before any request.
        assertEquals(context.getString(R.string.title_email_invalid), ShadowToast.getTextOfLatestToast());
        // A valid email with an empty password reaches the password check instead.
        signIn(TestApi.EMAIL, "");
        assertEquals(context.getString(R.string.title_password_required), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineSignInShowsNetworkError() {
        TestApi.goOffline(context);
        signIn(TestApi.EMAIL, "secret123");
        // Also read without waiting, so the offline check must run before any request is sent.
        assertEquals(context.getString(R.string.error_wan_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSendsResetAndChecksEmail() throws Exception {
        activity.findViewById(R.id.forgotPasswordTextView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText email = dialog.findViewById(R.id.emailEditText);
        // The same dialog and field are used for both attempts, so an invalid email must leave the
        // dialog usable.
        email.setText("bad");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApi.await(() -> context.getString(R.string.title_email_invalid).equals(ShadowToast.getTextOfLatestToast()));

        email.setText(TestApi.EMAIL);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success toast echoes the address that was entered.
        TestApi.await(() -> "We have emailed your password reset link to admin@firm.example."
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
