/*
 * Opens the forgot-password dialog from the login screen: a tap hides the keyboard and inflates
 * the dialog layout with its email field. It then wires Submit to a DialogClickListener2 holding
 * that field and the activity, and Cancel to LoginCancelListener.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import bps.my.hafezlegalsuperadmin.R;

import dte.my.legalsuperadmin.views.LoginActivity;

public final class ForgotPasswordClickListener implements View.OnClickListener {
   public final LoginActivity activity;

   public ForgotPasswordClickListener(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LoginActivity activity = this.activity;
      activity.hideKeyboard();
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle(R.string.dialog_forgot_title);
      // The tapped view parameter is reused to hold the inflated layout; no parent is given
      // because the dialog takes the view through setView.
      view = LayoutInflater.from(activity).inflate(R.layout.dialog_forgot_password, null);
      builder.setView(view);
      final AppCompatEditText emailEditText = (AppCompatEditText) view.findViewById(R.id.emailEditText);
      final DialogInterface.OnClickListener submitListener = new DialogClickListener2(emailEditText, activity, 0);
      DialogInterface.OnClickListener cancelListener = new LoginCancelListener(activity);
      builder.setPositiveButton(R.string.submit_label, submitListener);
      builder.setNegativeButton(R.string.cancel_label, cancelListener);
      builder.show();
   }
}
