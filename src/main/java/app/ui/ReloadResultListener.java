/*
 * Forwards a ProfileLoader result to the main activity's UI thread as a UiRunnable holding the
 * success flag and the profile fragment to reload.
 */
package app.ui;

import app.account.ErrorType;
import app.account.ProfileLoader;

import dte.my.legalsuperadmin.views.MainActivity;

import app.tasks.UiRunnable;

final public class ReloadResultListener
        implements ProfileLoader.ResultCallback
{
    public final MainActivity activity;
    public final ProfileFragment reloader;

    public ReloadResultListener(MainActivity mainActivity
            , ProfileFragment reloader
    ) {
        this.activity = mainActivity;
        this.reloader = reloader;
    }

    @Override
    public void onResult(boolean success, ErrorType errorType, String message) {
        activity.runOnUiThread(
                new UiRunnable(success, this.reloader)
        );
    }
}
