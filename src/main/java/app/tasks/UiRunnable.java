/*
 * Carries a fetch outcome to the UI thread. It does nothing when the fetch failed or when the
 * fragment's binding is null.
 */
package app.tasks;

import app.ui.ProfileFragment;

/**
 * Reloads the profile tab's values after a successful fetch, while its view exists.
 */
public final class UiRunnable implements Runnable {
    public final boolean success;
    public final ProfileFragment reloader;

    public UiRunnable(boolean success, ProfileFragment reloader) {
        this.success = success;
        this.reloader = reloader;
    }

    @Override
    public void run() {
        if (success && reloader.binding != null) {
            reloader.loadProfile();
        }
    }
}
