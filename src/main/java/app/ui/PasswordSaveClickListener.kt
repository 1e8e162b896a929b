/*
 * Handles the save tap on the profile screen's password form. It validates the two fields, showing
 * a toast for the first problem found. Only valid input is sent, as a form POST to the
 * password-change endpoint. Before sending, it hides the keyboard and shows a spinner the user
 * cannot dismiss. One ProgressResultListener, holding the activity, dialog and fragment, receives
 * either the no-network result directly or is handed to PasswordChangeCallback for the request.
 */
package app.ui

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import app.account.ErrorType
import app.account.PasswordChangeCallback
import app.net.RequestUtils
import bps.my.hafezlegalsuperadmin.R
import dte.my.legalsuperadmin.views.MainActivity
import okhttp3.FormBody
import okhttp3.Request

class PasswordSaveClickListener constructor(private val fragment: ProfileFragment) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        // Checks run in a fixed order: password empty, password shorter than 7 characters,
        // confirmation empty, mismatch. Only one toast is shown per tap. For example, a
        // 6-character password gets the length warning, while a 7-character one moves on to the
        // confirmation checks.
        var valid = true
        val password = fragment.binding!!.passwordEditText.text.toString()
        if (password.isEmpty()) {
            valid = false
            Toast.makeText(
                fragment.activity, R.string.title_password_required, Toast.LENGTH_SHORT
            ).show()
        } else if (password.length < 7) {
            valid = false
            Toast.makeText(
                fragment.activity, R.string.title_password_length_warning, Toast.LENGTH_SHORT
            ).show()
        } else {
            // The confirmation is read only once the password itself is acceptable.
            val confirmPassword = fragment.binding!!.confirmEditText.text.toString()
            if (confirmPassword.isEmpty()) {
                valid = false
                Toast.makeText(
                    fragment.activity, R.string.title_confirm_password_required, Toast.LENGTH_SHORT
                ).show()
            } else if (confirmPassword != password) {
                valid = false
                Toast.makeText(
                    fragment.activity, R.string.title_password_confirm_not_match, Toast.LENGTH_SHORT
                ).show()
            }
        }
        if (valid) {
            // The fragment must be attached to a MainActivity; any other host throws on this cast.
            val activity = fragment.activity as MainActivity
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(
                        currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
                    )
            }
            // Shown before the network check, so even the no-network result below goes to a
            // listener that already holds a visible dialog.
            val progressDialog = ProgressDialog(activity)
            progressDialog.run {
                isIndeterminate = true
                setCancelable(false)
                setMessage(fragment.getString(R.string.status_loading_title))
                show()
            }
            val listener = ProgressResultListener(activity, progressDialog, fragment)
            val connectivityManager = activity.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            if (networkCapabilities == null) {
                // Reports through the same listener as a server result, then stops without
                // building a request.
                listener.onResult(false, ErrorType.WAN_FAIL, null)
                return
            }
            val sessionPreferences = activity.getSharedPreferences(
                "legalsuperadmin.session", Context.MODE_PRIVATE
            )
            // Throws NullPointerException if no token is stored.
            val accessToken = sessionPreferences.getString("access_token", null)!!
            // The API host depends on the application id.
            val base = when ("example.app.first") {
                "example.app.second" -> "https://second.example/api/superadmin/"
                "example.app.first" -> "https://first.example/api/superadmin/"
                else -> ""
            }
            val url = base + "v3/" + "account/password/change"
            val headers = RequestUtils.bearerHeaders(
                "Bearer ",
                accessToken,
                RequestUtils.header("Accept", "application/json"),
                "Authorization"
            )
            // Only the new password is sent; the confirmation is used only for the local check.
            val parameters = FormBody.Builder().add("password", password).build()
            val request = Request.Builder().url(url).post(parameters).headers(headers).build()
            val call = RequestUtils.newCall(request)
            // Asynchronous: onClick returns at once, and the outcome arrives later through
            // PasswordChangeCallback.
            call.enqueue(PasswordChangeCallback(listener))
        }
    }
}
