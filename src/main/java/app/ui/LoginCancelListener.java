/*
 * Cancel handler used by the forgot-password dialog: pressing it asks the login activity to hide
 * the keyboard and then dismisses the dialog, leaving the login screen as it was.
 */
package app.ui;

import android.content.DialogInterface;

import dte.my.legalsuperadmin.views.LoginActivity;

public final class LoginCancelListener implements DialogInterface.OnClickListener {
   public final LoginActivity activity;

   public LoginCancelListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      LoginActivity activity = this.activity;
      activity.hideKeyboard();
      dialog.dismiss();
   }
}
