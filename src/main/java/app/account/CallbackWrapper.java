/*
 * Adapts an OkHttp callback to a ProfileLoader.ResultCallback. Transport failures and HTTP
 * responses both end in onResult, and the server's JSON "message" field decides between a custom
 * and a generic error.
 */
package app.account;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns a response whose body carries a "message" into one onResult call: success with the
 * message, or CUSTOM with the server's message, or SERVER_ERROR when there is none.
 */
public class CallbackWrapper implements Callback {
    public final ProfileLoader.ResultCallback listener;

    public CallbackWrapper(ProfileLoader.ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure has no server message, so it is always reported as SERVER_ERROR with
        // a null message.
        listener.onResult(false, ErrorType.SERVER_ERROR, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        String message = null;
        try {
            // An absent body parses as the empty string, which throws JSONException, and so does a
            // non-JSON body; both leave message null. body.string() can be read only once.
            message = new JSONObject(body == null ? "" : body.string()).optString("message", null);
        } catch (JSONException e) {
            // no message in the body
        }
        // A 2xx status succeeds even without a message, e.g. 200 with {} gives (true, null, null),
        // while 422 with {"message":"x"} gives (false, CUSTOM, "x").
        if (response.isSuccessful()) {
            listener.onResult(true, null, message);
        } else if (message != null) {
            listener.onResult(false, ErrorType.CUSTOM, message);
        } else {
            listener.onResult(false, ErrorType.SERVER_ERROR, null);
        }
    }
}
