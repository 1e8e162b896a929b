/*
 * Runs on the UI thread after a login profile request: it first dismisses the progress dialog,
 * then shows the server message as a long toast on success, or a short error toast on failure.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import dte.my.legalsuperadmin.views.LoginActivity;

import app.account.ErrorType;

public final class LoginToastTask implements Runnable {
   public final ProgressDialog dialog;
   public final boolean success;
   public final LoginActivity activity;
   public final String message;
   public final ErrorType errorType;

   public LoginToastTask(ProgressDialog dialog, boolean success, LoginActivity activity, String message, ErrorType errorType) {
      this.dialog = dialog;
      this.success = success;
      this.activity = activity;
      this.message = message;
      this.errorType = errorType;
   }

   @Override
   public final void run() {
      ProgressDialog progressDialog = this.dialog;
      boolean success = this.success;
      LoginActivity context = this.activity;
      String message = this.message;
      ErrorType errorType = this.errorType;
      // The dismissal comes before either branch, so the progress dialog closes whatever the
      // outcome.
      progressDialog.dismiss();
      if (success) {
         Toast.makeText(context, message, Toast.LENGTH_LONG).show();
      } else {
         if (success) {
            return;
         }

         Toast toast;
         // A CUSTOM error carries its own text in message; every other ErrorType supplies its text
         // from getMessage, using the activity as context.
         if (errorType == ErrorType.CUSTOM) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
         } else {
            toast = Toast.makeText(context, errorType.getMessage(context), Toast.LENGTH_SHORT);
         }

         toast.show();
      }

   }
}
