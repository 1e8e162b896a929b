/*
 * Ignores the success flag, error type and message, and on every profile-load result posts
 * ActivityTask with kind 3 to the main activity's UI thread.
 */
package app.ui;

import app.account.ErrorType;
import app.account.ProfileLoader;
import app.tasks.ActivityTask;

import dte.my.legalsuperadmin.views.MainActivity;

public final class MainLoginResultListener implements ProfileLoader.ResultCallback {

  public final MainActivity context;
  public final MainActivity activity;

  public MainLoginResultListener(MainActivity mainActivity, MainActivity mainActivity2) {
    this.context = mainActivity;
    this.activity = mainActivity2;
  }

  @Override
  public void onResult(boolean success, ErrorType errorType, String message) {
    this.context.runOnUiThread(new ActivityTask(this.activity, this.context, 3));
  }
}
