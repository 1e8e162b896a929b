/*
 * Reuses SearchResultsActivity's paging, but each page comes from the filter endpoint and the
 * search query is replaced by the extras. Per case type it picks a different callback, result task
 * and sort order. Loan pages go through CaseListNestedCallback and ResultsUpdateTask and are
 * sorted by ReverseKeyComparator. SNP pages go through CaseListCallbackRetry and
 * ResultsRefreshTask and are sorted by ReverseNameComparator.
 */
package dte.my.legalsuperadmin.views;

import java.util.Comparator;

import app.fenberel.CaseListCallbackRetry;
import app.fenberel.CaseListNestedCallback;
import app.account.ErrorType;
import app.fenberel.CaseListParser2;
import app.ui.ResultsRefreshTask;
import app.ui.ResultsUpdateTask;
import app.ui.ReverseKeyComparator;
import app.ui.ReverseNameComparator;
import okhttp3.Callback;
import okhttp3.HttpUrl;

/**
 * Loan or SNP cases that match the filter choices; every extra other than arg_case_type is sent
 * as a query parameter of the same name.
 */
public class FilterResultsActivity extends SearchResultsActivity {

    @Override
    protected HttpUrl pageUrl(int page) {
        HttpUrl.Builder url = HttpUrl.get("https://tenant-b.example/api/superadmin/v3/" + caseType + "/filter/" + page).newBuilder();
        // Every extra except the case type becomes a query parameter.
        // FilterRowsAdapter.showResults puts only non-null string values, so an unset filter is
        // absent from the URL rather than sent empty.
        for (String key : getIntent().getExtras().keySet()) {
            if (!key.equals("arg_case_type")) {
                url.addQueryParameter(key, getIntent().getStringExtra(key));
            }
        }
        return url.build();
    }

    @Override
    protected Callback pageCallback() {
        if ("loan".equals(caseType)) {
            // The callback's lambda moves the result onto the main thread before the task runs.
            return new CaseListNestedCallback((success, errorType, data) -> runOnUiThread(resultTask(success, data, errorType)));
        }
        return new CaseListCallbackRetry((success, errorType, data) -> runOnUiThread(resultTask(success, data, errorType)));
    }

    @Override
    protected Runnable resultTask(boolean success, Object data, ErrorType errorType) {
        if ("loan".equals(caseType)) {
            return new ResultsUpdateTask(success, data, this, errorType, 0);
        }
        // SNP data must be a CaseListParser2.PaginationData; any other type fails at this cast.
        return new ResultsRefreshTask(success, (CaseListParser2.PaginationData) data, this, errorType);
    }

    @Override
    @SuppressWarnings("rawtypes")
    protected Comparator comparator() {
        return "loan".equals(caseType) ? new ReverseKeyComparator<>() : new ReverseNameComparator<>();
    }
}
