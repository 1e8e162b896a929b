/*
 * Applies one page of fetched case results to the filter results or search results activity on the
 * UI thread. The caller passes kind. 0 pairs a CaseListParser page with FilterResultsActivity, and
 * any other value pairs a CaseListParser2 page with SearchResultsActivity; run casts both Object
 * fields to match. On success, it stores the paging state, loads the returned ids, and either
 * shows the no-records status or clears the status. On failure, it shows a WAN or SERVER status
 * only when the list is empty and an error type is known.
 */
package app.ui;

import app.account.ErrorType;
import app.fenberel.CaseListParser;
import app.fenberel.CaseListParser2;

import dte.my.legalsuperadmin.views.FilterResultsActivity;
import dte.my.legalsuperadmin.views.SearchResultsActivity;
import dte.my.legalsuperadmin.views.StatusView;

/**
 * Task object that applies fetched case results to a results screen
 *  (Runnable usable by Activity.runOnUiThread())
 *********/
final public class ResultsUpdateTask implements Runnable {
    /**
     * If a non-null searchResults or activity does not match the types this value selects, the
     * casts in run throw ClassCastException.
     */
    public final int kind;
    public final boolean isSuccess;
    /**
     * Typed as Object because the two branches expect different PaginationData classes. A null
     * value counts as a failure.
     */
    public final Object searchResults;
    public final Object activity;
    public final ErrorType errorType;

    public ResultsUpdateTask(
            boolean isSuccess,
            Object searchResults,
            androidx.appcompat.app.AppCompatActivity activity,
            ErrorType errorType,
            int kind) {
        this.kind = kind;
        this.isSuccess = isSuccess;
        this.searchResults = searchResults;
        this.activity = activity;
        this.errorType = errorType;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                CaseListParser.PaginationData results = (CaseListParser.PaginationData) this.searchResults;
                FilterResultsActivity filterActivity = (FilterResultsActivity) this.activity;
                if (this.isSuccess && results != null) {
                    // update member properties
                    filterActivity.lastPage = results.totalPages;
                    filterActivity.currentPage = results.currentPage;
                    FilterResultsActivity.loadCases(
                            filterActivity,
                            results.dataIds
                    );
                    // The test follows loadCases, so it sees the adapter as that call left it.
                    if (filterActivity.adapter.isEmpty()) {
                        filterActivity.showStatus(StatusView.StatusKind.NO_RECORDS);
                    } else {
                        // no status message to show
                        filterActivity.showStatus(null);
                    }
                } else {
                    // With rows already showing, a failed load leaves the list and the status as
                    // they are.
                    if (filterActivity.adapter.isEmpty() && errorType != null) {
                        StatusView.StatusKind statusKind;
                        // WAN_FAIL shows the WAN status, and every other error type shows SERVER.
                        switch (errorType) {
                            case WAN_FAIL:
                                statusKind = StatusView.StatusKind.WAN;
                                break;
                            default:
                                statusKind = StatusView.StatusKind.SERVER;
                        }
                        filterActivity.showStatus(statusKind);
                    }
                }
                break;
            }
            default: {
                CaseListParser2.PaginationData results = (CaseListParser2.PaginationData) this.searchResults;
                SearchResultsActivity searchActivity = (SearchResultsActivity) this.activity;
                // Same flow as the filter branch, but it works against SearchResultsActivity's
                // static loadCases and its fields.
                if (this.isSuccess && results != null) {
                    // update member properties
                    searchActivity.lastPage = results.totalPages;
                    searchActivity.currentPage = results.currentPage;
                    SearchResultsActivity.loadCases(
                            searchActivity,
                            results.dataIds
                    );
                    if (searchActivity.adapter.isEmpty()) {
                        searchActivity.showStatus(StatusView.StatusKind.NO_RECORDS);
                    } else {
                        // no status message to show
                        searchActivity.showStatus(null);
                    }
                } else {
                    if (searchActivity.adapter.isEmpty() && errorType != null) {
                        StatusView.StatusKind statusKind;
                        switch (errorType) {
                            case WAN_FAIL:
                                statusKind = StatusView.StatusKind.WAN;
                                break;
                            default:
                                statusKind = StatusView.StatusKind.SERVER;
                        }
                        searchActivity.showStatus(statusKind);
                    }
                }
                break;
            }
        }
    }
}
