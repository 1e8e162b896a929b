/*
 * Handles the reply for a page of cases. On a 2xx reply it reads the body as text, then opens the
 * default realm, has CaseListParser.parse store the page, and passes the resulting pagination to
 * the listener. A non-2xx reply, an empty body and any exception from parsing all become a
 * SERVER_ERROR failure with no data.
 */
package app.fenberel;

import io.realm.Realm;

import java.io.IOException;

import app.account.ErrorType;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Behaves the same as CaseListCallback. Every path ends in a listener call, and a body is read
 * only after isSuccessful() passes.
 */
public final class CaseListNestedCallback implements Callback {

    public final CaseListParser.ResultListener listener;

    public CaseListNestedCallback(CaseListParser.ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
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
                // string() reads the whole body into memory and closes it, so this path needs no
                // separate close.
                data = body.string();
            }
            if (data == null) {
                this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
                return;
            }
            // The realm is closed after parsing, also when parsing fails.
            try (Realm guardedRealm = Realm.getDefaultInstance()) {
                this.listener.onResult(true, null, CaseListParser.parse(CaseListParser.INSTANCE, guardedRealm, data));
            } catch (Exception e) {
                // try-with-resources has already closed the realm when this catch runs, and it
                // catches the parser's checked and unchecked errors alike.
                this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
            }
        } else {
            // The body of an unsuccessful reply is not read, so the response is closed here to
            // release its connection.
            response.close();
            this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
        }
    }
}
