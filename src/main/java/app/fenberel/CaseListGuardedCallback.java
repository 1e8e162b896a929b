package app.fenberel;

import io.realm.Realm;

import java.io.IOException;

import app.account.ErrorType;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the body before testing isSuccessful(), so the body is read on every response. Outcomes match the
 * other callbacks.
 */
public final class CaseListGuardedCallback implements Callback {

    public final CaseListParser.ResultListener listener;

    public CaseListGuardedCallback(CaseListParser.ResultListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String data;
        ResponseBody body = response.body();
        if (body == null) {
            data = null;
        } else {
            data = body.string();
        }
        // Either condition alone gives the same failure report.
        if (!response.isSuccessful() || data == null) {
            this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
            return;
        }
        // The realm is closed after parsing, also when parsing fails.
        try (Realm guardedRealm = Realm.getDefaultInstance()) {
            this.listener.onResult(true, null, CaseListParser.parse(CaseListParser.INSTANCE, guardedRealm, data));
        } catch (Exception e) {
            this.listener.onResult(false, ErrorType.SERVER_ERROR, null);
        }
    }
}
