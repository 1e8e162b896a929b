/*
 * Handles a click in a dialog in one of two ways, chosen by id. With id 0, the host is a
 * LoginActivity and data is an email field. The address is checked, the dialog is closed, a
 * blocking progress dialog is shown, and a form POST is queued; LoginResultHandler gets the
 * outcome through CallbackWrapper. Any other id treats the host as a SnpCaseFilterActivity and
 * data as Realm Nature results, and stores the name of the clicked entry in type.
 */
package app.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.util.Patterns
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import app.account.CallbackWrapper
import app.account.ErrorType
import app.base.DialogHost
import app.model.Nature
import bps.my.hafezlegalsuperadmin.R
import dte.my.legalsuperadmin.views.LoginActivity
import dte.my.legalsuperadmin.views.SnpCaseFilterActivity
import io.realm.RealmResults
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * data and host are cast according to id only when a click arrives, so pairing an id with the
 * wrong host or data type throws ClassCastException at that moment.
 */
class DialogClickListener2 (val data: Any, val host: DialogHost, val id: Int): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (id) {
            0 -> (host as LoginActivity).run {
                val email = (data as AppCompatEditText).text.toString()
                // The empty check runs first, so a blank field reports "required" rather than
                // "invalid"; 0 stands for no message.
                val message = when {
                    email.isEmpty() -> R.string.title_email_required
                    !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> R.string.title_email_invalid
                    else -> 0
                }
                if (message != 0) {
                    Toast.makeText(this@run, message, Toast.LENGTH_SHORT).show()
                    // Leaves without dismissing the dialog or sending anything.
                    return
                }
                dialog!!.dismiss()
                hideKeyboard()
                // The progress dialog cannot be cancelled by the user and is handed to the result
                // handler along with the activity.
                val progressDialog = ProgressDialog(this@run).apply {
                    isIndeterminate = true
                    setCancelable(false)
                    setMessage(getString(R.string.status_loading_title))
                }.apply { show() }
                val resultHandler = LoginResultHandler(this@run, progressDialog)
                // Network counts as available when the active network has capabilities; with none,
                // the handler gets WAN_FAIL directly and no request is built.
                val hasNetwork = (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).let {
                    return@let it.getNetworkCapabilities(it.activeNetwork) != null
                }

                if (!hasNetwork) {
                    resultHandler.onResult(false, ErrorType.WAN_FAIL, null)
                    return
                }

                // The base url depends on the application id
                val baseUrl = when ("com.example.tenantb") {
                    "com.example.tenanta" -> "https://tenant-a.example/api/superadmin/"
                    "com.example.tenantb" -> "https://tenant-b.example/api/superadmin/"
                    else -> ""
                } + "password/reset"

                // The form carries a single field, the email as typed.
                val body = FormBody.Builder()
                    .add("email", email)
                    .build()

                val request = Request.Builder()
                    .url(baseUrl)
                    .addHeader("Accept", "application/json")
                    .post(body)
                    .build()

                val client = OkHttpClient.Builder()
                    .build()

                val callback = CallbackWrapper(resultHandler)

                // enqueue returns at once; the callback runs later on an OkHttp worker thread, not
                // the UI thread.
                client.newCall(request).enqueue(callback)
            }
            else -> (host as SnpCaseFilterActivity).run {
                @Suppress("UNCHECKED_CAST")
                val nature = (data as RealmResults<Nature>)[which]
                type = nature?.name
                adapter.notifyDataSetChanged()
                dialog!!.dismiss()
            }
        }
    }
}
