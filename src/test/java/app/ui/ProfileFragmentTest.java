/*
 * Tests ProfileFragment in MainActivity's profile tab: the fetched profile, the password form, a
 * password change that outlives the tab's view, and logout. `setUp` waits until the fetched name
 * is shown, so every test starts with a loaded profile. Both password tests restore "secret123" in
 * finally, so the account ends with the password the other tests sign in with even when an
 * assertion fails.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.TestApi;
import app.model.FeatureToggle;
import bps.my.hafezlegalsuperadmin.R;
import dte.my.legalsuperadmin.views.LoginActivity;
import dte.my.legalsuperadmin.views.MainActivity;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ProfileFragment profile;

    @Before
    public void setUp() throws Exception {
        TestApi.reset(context);
        TestApi.signIn(context, "secret123");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(MainActivity.PROFILE_TAB);
        profile = (ProfileFragment) activity.pagerAdapter.fragmentsByPosition.get(MainActivity.PROFILE_TAB);
        TestApi.await(() -> "Aisyah Admin".contentEquals(profile.binding.nameTextView.getText()));
    }

    private void changePassword(String password, String confirmation) {
        profile.binding.passwordEditText.setText(password);
        profile.binding.confirmEditText.setText(confirmation);
        profile.binding.updateButton.performClick();
    }

    @Test
    public void showsTheFetchedProfile() {
        assertEquals(TestApi.EMAIL, profile.binding.emailTextView.getText().toString());
    }

    @Test
    public void changePasswordChecksTheFormThenReplacesTheServersPassword() throws Exception {
        // Fails the length check first; the next call passes length but fails confirmation.
        changePassword("short", "short");
        assertEquals(context.getString(R.string.title_password_length_warning), ShadowToast.getTextOfLatestToast());
        changePassword("newsecret1", "other");
        assertEquals(context.getString(R.string.title_password_confirm_not_match), ShadowToast.getTextOfLatestToast());

        changePassword("newsecret1", "newsecret1");
        TestApi.await(() -> context.getString(R.string.title_password_updated).equals(ShadowToast.getTextOfLatestToast()));
        // A successful change clears the password field, which the restore steps wait on as their
        // signal that it finished.
        assertEquals("", profile.binding.passwordEditText.getText().toString());
        try {
            // Signing in with the new password shows the server really replaced the old one.
            TestApi.signIn(context, "newsecret1");
        } finally {
            changePassword("secret123", "secret123");
            TestApi.await(() -> profile.binding.passwordEditText.getText().length() == 0);
        }
    }

    @Test
    public void leavingTheProfileBeforeThePasswordChangeEndsStillShowsItsOutcome() throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // The change is sent and the tab is left before its reply arrives.
        changePassword("newsecret1", "newsecret1");
        pager.setCurrentItem(0, false); // the profile tab's view is destroyed
        try {
            // The outcome toast must still appear even though the fragment's view is gone.
            TestApi.await(() -> context.getString(R.string.title_password_updated).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            pager.setCurrentItem(MainActivity.PROFILE_TAB, false);
            // The fragment is looked up again, so the restore uses whatever instance backs the tab
            // now.
            profile = (ProfileFragment) activity.pagerAdapter.fragmentsByPosition.get(MainActivity.PROFILE_TAB);
            changePassword("secret123", "secret123");
            TestApi.await(() -> profile.binding.passwordEditText.getText().length() == 0);
        }
    }

    @Test
    public void logoutClearsTheSessionAndRealmAndOpensLogin() {
        // A fake menu item stands in for the toolbar's logout entry.
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation dialog is titled with the profile's name.
        assertEquals("Aisyah Admin", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the logout work queued by the button run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        SharedPreferences session = context.getSharedPreferences("legalsuperadmin.session", 0);
        assertNull(session.getString("access_token", null));
        // Logout also deletes the stored profile from Realm, not just the token.
        assertNull(Realm.getDefaultInstance().where(FeatureToggle.class).findFirst());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
