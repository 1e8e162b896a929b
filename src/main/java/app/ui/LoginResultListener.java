/*
 * Receives the outcome of a profile load during login and hands it, with the progress dialog and
 * activities, to a LoginResultTask run on the activity's UI thread, where dialogs, toasts and
 * activity starts must be handled.
 */
package app.ui;

import android.app.ProgressDialog;

import app.account.ErrorType;
import app.account.ProfileLoader;

import dte.my.legalsuperadmin.views.LoginActivity;

public final class LoginResultListener implements ProfileLoader.ResultCallback {

  public final LoginActivity context;
  public final ProgressDialog progressDialog;
  public final LoginActivity activity;

  public LoginResultListener(LoginActivity loginActivity, ProgressDialog progressDialog, LoginActivity loginActivity2) {
    this.context = loginActivity;
    this.progressDialog = progressDialog;
    this.activity = loginActivity2;
  }

  @Override
  public void onResult(boolean success, ErrorType errorType, String message) {
    this.context.runOnUiThread(new LoginResultTask(this.progressDialog, success, this.context, this.activity, errorType, message));
  }
}
