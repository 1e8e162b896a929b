/*
 * Receives the HTTP reply for a page of cases and passes its text to CaseListParser.parse, which
 * stores the page in the default realm. A network failure, a non-2xx reply, a missing body and any
 * parse or storage error all reach the listener as a failure with SERVER_ERROR and no data. Only a
 * stored page is reported as success, with its pagination.
 */
package app.fenberel;

import io.realm.Realm;

import java.io.IOException;

import app.account.ErrorType;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CaseListCallback implements Callback {

    public final CaseListParser.ResultListener listener;

    public CaseListCallback(CaseListParser.ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A transport failure, such as no connection or a timeout, is reported the same way as a
        // server error.
        this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data;
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) {
                data = null;
            } else {
                // string() reads the whole body into memory and closes it.
                data = body.string();
            }
            if (data == null) {
                this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
                return;
            }
            // The realm is closed after parsing, also when parsing fails.
            try (Realm realm = Realm.getDefaultInstance()) {
                this.listener.onResult(true, null, CaseListParser.parse(CaseListParser.INSTANCE, realm, data));
            } catch (Exception e) {
                this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
            }
        } else {
            // An unsuccessful reply's body is never read, so the response is closed here to
            // release its connection.
            response.close();
            this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
        }
    }
}
