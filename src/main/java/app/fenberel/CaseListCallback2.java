/*
 * Receives the outcome of an OkHttp call for one page of the case list, stores the page through
 * CaseListParser2 and reports to the listener. A successful body is read to a string and parsed
 * inside a Realm opened just for that step. The listener then gets the PaginationData. A network
 * failure, an unsuccessful status, a missing body or any parsing error reports SERVER_ERROR with
 * null data.
 */
package app.fenberel;

import io.realm.Realm;

import java.io.IOException;

import app.account.ErrorType;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class CaseListCallback2 implements Callback {
  public final CaseListParser2.CaseListListener listener;

  public CaseListCallback2(CaseListParser2.CaseListListener listener) {
    this.listener = listener;
  }

  @Override
  public void onFailure(Call call, IOException e) {
    listener.onResult(false, ErrorType.SERVER_ERROR, null);
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {

    if (response.isSuccessful()) {
      ResponseBody responseBody = response.body();
      // string() reads the whole body and closes it, so only the unsuccessful branch needs an
      // explicit response.close().
      String body = responseBody == null ? null : responseBody.string();

      if (body != null) {
        try (Realm innerRealm = Realm.getDefaultInstance()) {
          CaseListParser2.PaginationData result = CaseListParser2.parsePaginationData(
            CaseListParser2.INSTANCE,
            innerRealm,
            body
          );
          listener.onResult(true, null, result);
        } catch (Exception e) {
          listener.onResult(false, ErrorType.SERVER_ERROR, null);
        }
      }
      else {
        listener.onResult(false, ErrorType.SERVER_ERROR, null);

      }
    } else {
      response.close();
      listener.onResult(false, ErrorType.SERVER_ERROR, null);
    }
  }
}
