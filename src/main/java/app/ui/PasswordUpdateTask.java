/*
 * Reports a password-update result on screen. It always dismisses the progress dialog first. On
 * success it shows a long confirmation toast and empties both password fields of the profile view;
 * on failure it shows a short toast with the error's text.
 */
package app.ui;

import android.app.ProgressDialog;
import android.widget.Toast;

import bps.my.hafezlegalsuperadmin.R;

import app.account.ErrorType;
import app.databinding.ProfileBinding;

import dte.my.legalsuperadmin.views.MainActivity;

public final class PasswordUpdateTask implements Runnable {
   public final ProgressDialog progressDialog;
   public final boolean success;
   public final MainActivity activity;

   public final ProfileFragment fragment;

   public final ErrorType errorType;

   public PasswordUpdateTask(ProgressDialog progressDialog, boolean success, MainActivity mainActivity, ProfileFragment profileFragment, ErrorType errorType) {
      this.progressDialog = progressDialog;
      this.success = success;
      this.activity = mainActivity;
      this.fragment = profileFragment;
      this.errorType = errorType;
   }

   @Override
   public final void run() {
      ProgressDialog progressDialog = this.progressDialog;
      boolean success = this.success;
      MainActivity mainActivity = this.activity;
      ProfileFragment profileFragment = this.fragment;
      ErrorType errorType = this.errorType;
      progressDialog.dismiss();
      if (success) {
         Toast.makeText(mainActivity, R.string.title_password_updated, Toast.LENGTH_LONG).show();
         // The fields are cleared only while the fragment's view exists; once the user has left
         // the profile screen there is nothing to clear.
         ProfileBinding profileBinding = profileFragment.binding;
         if (profileBinding != null) {
            profileBinding.passwordEditText.setText(null);
            profileBinding = profileFragment.binding;
            profileBinding.confirmEditText.setText(null);
         }
      } else if (errorType != null) {
         Toast.makeText(mainActivity, errorType.getMessage(mainActivity), Toast.LENGTH_SHORT).show();
      }

   }
}
