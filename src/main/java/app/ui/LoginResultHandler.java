/*
 * Passes a ProfileLoader result to the login screen: onResult packs the flag, error type, message
 * and progress dialog into a LoginToastTask and runs it through runOnUiThread, where views can be
 * touched.
 */
package app.ui;

import android.app.ProgressDialog;

import dte.my.legalsuperadmin.views.LoginActivity;

import app.account.ErrorType;
import app.account.ProfileLoader;

public final class LoginResultHandler implements ProfileLoader.ResultCallback {
   public final ProgressDialog dialog;
   public final LoginActivity activity;

   public LoginResultHandler(LoginActivity activity, ProgressDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onResult(boolean success, ErrorType errorType, String message) {
      this.activity.runOnUiThread(new LoginToastTask(this.dialog, success, this.activity, message, errorType));
   }
}
