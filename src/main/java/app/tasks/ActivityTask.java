/*
 * Only kind 3 does anything; every other kind runs as a no-op.
 */
package app.tasks;

import androidx.fragment.app.Fragment;

import app.ui.ProfileFragment;
import dte.my.legalsuperadmin.views.MainActivity;

/**
 * Runs on the main screen's UI thread. Kind 3: the profile was fetched and cached, so the profile
 * tab, when its view exists, shows the cached values.
 */
public final class ActivityTask implements Runnable {
    public final MainActivity activity;
    public final MainActivity context;
    public final int kind;

    public ActivityTask(MainActivity activity, MainActivity context, int kind) {
        this.activity = activity;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // The map may hold no fragment for the profile tab, or one whose view is gone. The
            // instanceof test also rejects null, and the binding test skips the destroyed view.
            Fragment fragment = activity.pagerAdapter.fragmentsByPosition.get(MainActivity.PROFILE_TAB);
            if (fragment instanceof ProfileFragment && ((ProfileFragment) fragment).binding != null) {
                ((ProfileFragment) fragment).loadProfile();
            }
        }
    }
}
