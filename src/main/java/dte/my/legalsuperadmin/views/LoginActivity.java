/*
 * The app's sign-in screen. signIn checks the fields locally, shows a progress dialog that can't
 * be cancelled, checks for an active network, and then posts the email and password as a form to
 * the login endpoint. LoginCallback parses the JSON reply. On success it stores the four token
 * values in the "legalsuperadmin.session" preferences, from which SearchResultsActivity later
 * reads access_token, and then starts the profile fetch with the same LoginResultListener. That
 * one listener, built with the progress dialog, receives every failure, whether from the network
 * check, the request or the reply.
 */
package dte.my.legalsuperadmin.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.account.ErrorType;
import app.account.ProfileLoader;
import app.base.DialogHost;
import app.ui.ForgotPasswordClickListener;
import app.ui.LoginResultListener;
import bps.my.hafezlegalsuperadmin.R;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's start: signs in with email and password and keeps the session values.
 */
public class LoginActivity extends AppCompatActivity implements DialogHost {
    public AppCompatEditText emailEditText;
    public AppCompatEditText passwordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        emailEditText = findViewById(R.id.emailEditText);
        passwordEditText = findViewById(R.id.passwordEditText);
        findViewById(R.id.loginButton).setOnClickListener(view -> signIn());
        findViewById(R.id.forgotPasswordTextView).setOnClickListener(new ForgotPasswordClickListener(this));
    }

    /**
     * Uses the focused view's window token; when no view has focus the keyboard is left as it is.
     */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void signIn() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // The first failing check wins: an empty email, then an email that doesn't match
        // Patterns.EMAIL_ADDRESS, then an empty password. 0 means all passed; for example an empty
        // email with an empty password shows only title_email_required.
        int message = email.isEmpty() ? R.string.title_email_required
                : !Patterns.EMAIL_ADDRESS.matcher(email).matches() ? R.string.title_email_invalid
                : password.isEmpty() ? R.string.title_password_required : 0;
        if (message != 0) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        hideKeyboard();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        // Not cancellable, so the user can't dismiss it while the request is in flight; the
        // listener receives the dialog for when the sign-in ends.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.status_loading_title));
        progressDialog.show();
        LoginResultListener listener = new LoginResultListener(this, progressDialog, this);
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the active network has no capabilities, the listener hears WAN_FAIL at once and no
        // request is sent.
        if (connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()) == null) {
            listener.onResult(false, ErrorType.WAN_FAIL, null);
            return;
        }
        Request request = new Request.Builder()
                .url("https://tenant-b.example/api/superadmin/login")
                .addHeader("Accept", "application/json")
                .post(new FormBody.Builder().add("email", email).add("password", password).build())
                .build();
        // enqueue runs LoginCallback on an OkHttp background thread, so the listener is called off
        // the main thread.
        new OkHttpClient().newCall(request).enqueue(new LoginCallback(listener));
    }

    /**
     * Stores the four session values of a successful sign-in, then fetches the profile; the
     * listener hears of every failure.
     */
    public final class LoginCallback implements Callback {
        private final LoginResultListener listener;

        LoginCallback(LoginResultListener listener) {
            this.listener = listener;
        }

        /**
         * Any transport failure reports SERVER_ERROR with no message.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            listener.onResult(false, ErrorType.SERVER_ERROR, null);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            ResponseBody body = response.body();
            JSONObject json;
            try {
                // The body is parsed before the status check so that error replies can supply a
                // message; a missing body becomes "", which fails to parse and, like any non-JSON
                // reply, reports SERVER_ERROR.
                json = new JSONObject(body == null ? "" : body.string());
            } catch (JSONException e) {
                listener.onResult(false, ErrorType.SERVER_ERROR, null);
                return;
            }
            if (!response.isSuccessful()) {
                String message = json.optString("message", null);
                // A "message" field in an error reply is passed on with CUSTOM; without it the
                // error is SERVER_ERROR.
                listener.onResult(false, message == null ? ErrorType.SERVER_ERROR : ErrorType.CUSTOM, message);
                return;
            }
            // optString stores its default for any key the reply lacks instead of failing. apply
            // writes to disk in the background, but the values can be read in memory at once.
            getSharedPreferences("legalsuperadmin.session", MODE_PRIVATE).edit()
                    .putString("access_token", json.optString("access_token"))
                    .putString("expires_in", json.optString("expires_in"))
                    .putString("refresh_token", json.optString("refresh_token"))
                    .putString("token_type", json.optString("token_type"))
                    .apply();
            // The profile fetch starts only after the tokens are saved, and it reports to the same
            // listener.
            ProfileLoader.INSTANCE.fetchProfile(LoginActivity.this, listener);
        }
    }
}
