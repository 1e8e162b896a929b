/*
 * Applies a login outcome on the UI thread: the progress dialog is dismissed in every case, then
 * success moves to the main screen and failure shows a short toast describing the error.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import app.account.ErrorType;

import dte.my.legalsuperadmin.views.LoginActivity;
import dte.my.legalsuperadmin.views.MainActivity;

public final class LoginResultTask implements Runnable {

  public final ProgressDialog progressDialog;
  public final boolean success;
  public final LoginActivity context;
  public final LoginActivity activity;
  public final ErrorType errorType;
  public final String message;

  public LoginResultTask(ProgressDialog progressDialog, boolean success, LoginActivity loginActivity, LoginActivity loginActivity2, ErrorType errorType, String message) {
    this.progressDialog = progressDialog;
    this.success = success;
    this.context = loginActivity;
    this.activity = loginActivity2;
    this.errorType = errorType;
    this.message = message;
  }

  @Override
  public final void run() {
      ProgressDialog progressDialog = this.progressDialog;
      boolean success = this.success;
      LoginActivity loginActivity = this.context;
      LoginActivity loginActivity2 = this.activity;
      ErrorType errorType = this.errorType;
      String message = this.message;
      progressDialog.dismiss();
      if (success) {
          // MainActivity is started and the login activity finished, so back does not return to
          // the login form.
          loginActivity2.startActivity(new Intent(loginActivity, MainActivity.class));
          loginActivity2.finish();
      } else if (!success) {
          Toast toast;
          // CUSTOM errors show the supplied message; every other type shows its own text.
          if (errorType == ErrorType.CUSTOM) {
             toast = Toast.makeText(loginActivity, message, Toast.LENGTH_SHORT);
          } else {
             // Non-custom failures need a non-null errorType, whose text is resolved against the
             // login activity.
             toast = Toast.makeText(loginActivity, errorType.getMessage(loginActivity), Toast.LENGTH_SHORT);
          }
          toast.show();
      }
  }
}
