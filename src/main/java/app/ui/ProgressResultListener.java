/*
 * Forwards a ProfileLoader result to the main activity's UI thread by posting a
 * PasswordUpdateTask. The task is built from the progress dialog, the success flag, the error type
 * and the profile fragment.
 */
package app.ui;

import android.app.ProgressDialog;

import app.account.ErrorType;
import app.account.ProfileLoader;

import dte.my.legalsuperadmin.views.MainActivity;

final public class ProgressResultListener
        implements ProfileLoader.ResultCallback
{
    public final MainActivity activity;
    public final ProgressDialog progressDialog;
    public final ProfileFragment reloader;

    public ProgressResultListener(MainActivity mainActivity
            , ProgressDialog progressDialog
            , ProfileFragment reloader
    ) {
        this.activity = mainActivity;
        this.progressDialog = progressDialog;
        this.reloader = reloader;
    }

    @Override
    public void onResult(boolean success, ErrorType errorType, String message) {
        activity.runOnUiThread(
                new PasswordUpdateTask(
                        progressDialog, success, activity, reloader, errorType
                )
        );
    }
}
