/*
 * Loads the signed-in account's profile over HTTP and stores it in Realm as a FeatureToggle row
 * keyed by email. fetchProfile first checks for an active network, then builds a request carrying
 * the stored access token and enqueues it. ProfileCallback parses the JSON body on OkHttp's
 * callback thread, writes the row inside one Realm transaction and reports to the ResultCallback.
 * Success is reported only after the transaction commits.
 */
package app.account

import android.content.Context
import android.net.ConnectivityManager
import app.model.FeatureToggle
import app.net.RequestUtils
import io.realm.Realm
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object ProfileLoader {

    /**
     * Returns null when no token has been saved. fetchProfile asserts the result with !!, so it
     * must only run after a token is stored.
     */
    fun getAccessToken(context: Context) =
        context.getSharedPreferences("legalsuperadmin.session", Context.MODE_PRIVATE)
            .getString("access_token", null)

    fun fetchProfile(context: Context, listener: ResultCallback) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        // No capabilities for the active network means there is no connection. The listener then
        // gets WAN_FAIL synchronously on the caller's thread, and no request is made.
        if (networkCapabilities == null) {
            listener.onResult(false, ErrorType.WAN_FAIL, null)
            return
        }
        // The API host depends on the application id.
        val base = when ("example.app.first") {
            "example.app.second" -> "https://second.example/api/superadmin/"
            "example.app.first" -> "https://first.example/api/superadmin/"
            else -> ""
        }
        // The fixed path v3/account/profile is appended to the host-specific base.
        val url = base + "v3/" + "account/profile"
        val headers = RequestUtils.bearerHeaders(
            "Bearer ",
            getAccessToken(context)!!,
            RequestUtils.header("Accept", "application/json"),
            "Authorization"
        )
        val request = RequestUtils.request(url, headers)
        val call = RequestUtils.newCall(request)
        call.enqueue(ProfileCallback(listener))
    }

    /**
     * The listener is nullable, so every report is a safe call. OkHttp invokes these methods on
     * its background thread, so a listener that touches views must switch threads itself.
     */
    class ProfileCallback(private val listener: ResultCallback?) : Callback {

        override fun onResponse(call: Call, response: Response) {
            // Failed responses (status outside 200..299) are closed here because their body is
            // never read.
            if (!response.isSuccessful) {
                response.close()
                listener?.onResult(false, ErrorType.SERVER_ERROR, null)
                return
            }
            // string() reads the body and closes it, so this path needs no separate close.
            val body = response.body?.string()
            if (body == null) {
                listener?.onResult(false, ErrorType.SERVER_ERROR, null)
                return
            }
            // Declared outside the try so that catch can cancel and finally can close whatever
            // realm was opened.
            var realm: Realm? = null
            // A body that is not the expected profile is a server error; what the transaction
            // wrote is cancelled and the realm is closed.
            try {
                // Parsing happens before the realm is opened, so a body that is not JSON leaves
                // realm null, and there is nothing to cancel.
                val obj = JSONObject(body)
                realm = Realm.getDefaultInstance()
                realm.beginTransaction()
                val email = obj.getString("email")
                // Reuses the row whose email matches, and otherwise creates one with email as its
                // primary key. Repeated loads therefore update one row per email.
                val featureToggle = realm.where(FeatureToggle::class.java)
                    .equalTo("email", email).findFirst()
                    ?: realm.createObject(FeatureToggle::class.java, email)
                val title = obj.getString("name")
                featureToggle.setTitle(title)
                // is_suspended is read as an int, and only 1 counts as true. A missing key or a
                // non-numeric value throws JSONException, which is caught below.
                val suspended = obj.getInt("is_suspended") == 1
                featureToggle.setEnabled(suspended)
                realm.insertOrUpdate(featureToggle)
                realm.commitTransaction()
            } catch (e: JSONException) {
                // A failure after beginTransaction rolls back the partly written row before
                // reporting.
                realm?.cancelTransaction()
                listener?.onResult(false, ErrorType.SERVER_ERROR, null)
                return
            } finally {
                realm?.close()
            }
            // Reached only after a commit; the finally block has already closed the realm by this
            // point.
            listener?.onResult(true, null, null)
        }

        /**
         * Network failures and cancellations are reported as SERVER_ERROR rather than WAN_FAIL.
         */
        override fun onFailure(call: Call, e: IOException) {
            listener?.onResult(false, ErrorType.SERVER_ERROR, null)
        }
    }

    /**
     * Every call in ProfileLoader passes null as message, and passes a non-null errorType exactly
     * when success is false.
     */
    interface ResultCallback {

        fun onResult(success: Boolean, errorType: ErrorType?, message: String?)
    }
}
