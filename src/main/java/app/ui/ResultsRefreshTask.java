/*
 * Applies one page of fetched case results to either the filter results screen or an SNP results
 * tab, and is meant to run on the UI thread. Each constructor fixes kind (0 for the activity, 1
 * for the fragment), and run casts target back to that type. On success with a payload, it records
 * the paging state, loads the returned ids, and shows either the no-records status or none. On
 * failure, it shows a network or server status only when nothing is listed yet.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.ErrorType;
import app.fenberel.CaseListParser2;

import dte.my.legalsuperadmin.views.FilterResultsActivity;
import dte.my.legalsuperadmin.views.StatusView;

/**
 * Task object that applies fetched case results to a results screen
 *  (Runnable usable by Activity.runOnUiThread())
 *********/
final public class ResultsRefreshTask implements Runnable {
    /**
     * 0 selects the FilterResultsActivity branch and any other value selects SnpResultsFragment.
     * Only the constructors set it, so target's type always matches.
     */
    public final int kind;
    public final Object target;
    public final boolean success;
    /**
     * A null payload is treated as a failure even when success is true.
     */
    public final CaseListParser2.PaginationData payload;
    public final ErrorType outcome;

    public ResultsRefreshTask(
            SnpResultsFragment target,
            boolean isSuccess,
            CaseListParser2.PaginationData payload,
            ErrorType errorType) {
        this.kind = 1;
        this.target = target;
        this.success = isSuccess;
        this.payload = payload;
        this.outcome = errorType;
    }

    public ResultsRefreshTask(
            boolean success,
            CaseListParser2.PaginationData payload,
            FilterResultsActivity target,
            ErrorType outcome
    ) {
        this.kind = 0;
        this.success = success;
        this.payload = payload;
        this.target = target;
        this.outcome = outcome;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                FilterResultsActivity filterActivity = (FilterResultsActivity) this.target;
                if (this.success && this.payload != null) {
                    // update member properties
                    filterActivity.lastPage = payload.totalPages;
                    filterActivity.currentPage = payload.currentPage;
                    FilterResultsActivity.loadCases(
                            filterActivity,
                            payload.dataIds
                    );
                    // The check follows loadCases, so it sees the adapter as that call left it.
                    if (filterActivity.adapter.isEmpty()) {
                        filterActivity.showStatus(StatusView.StatusKind.NO_RECORDS);
                    } else {
                        // no status message to show
                        filterActivity.showStatus(null);
                    }
                } else {
                    // If rows are already listed, a failed refresh leaves them and the current
                    // status untouched. A null outcome also changes nothing.
                    if (filterActivity.adapter.isEmpty() && this.outcome != null) {
                        StatusView.StatusKind statusKind;
                        // WAN_FAIL maps to the WAN status, and every other ErrorType value falls
                        // through to SERVER.
                        switch (this.outcome) {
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
                SnpResultsFragment fragment = (SnpResultsFragment) this.target;
                // Without a view (the tab was paged away or closed) nothing is shown, as for the
                // loan tab.
                if (fragment.binding == null) {
                    break;
                }
                SwipeRefreshLayout swipeRefreshLayout = fragment.binding.contentSwipeRefresh;
                // The spinner is stopped before the outcome is checked, so it ends on failure as
                // well as on success.
                swipeRefreshLayout.setRefreshing(false);
                if (this.success && this.payload != null) {
                    // update member properties
                    fragment.lastPage = payload.totalPages;
                    fragment.currentPage = payload.currentPage;
                    fragment.loadCases(payload.dataIds);
                    if (fragment.adapter.isEmpty()) {
                        fragment.showStatus(StatusView.StatusKind.NO_RECORDS);
                    } else {
                        // no status message to show
                        fragment.showStatus(null);
                    }
                } else {
                    // As in the activity branch, an error status is shown only when the list is
                    // empty.
                    if (fragment.adapter.isEmpty() && this.outcome != null) {
                        StatusView.StatusKind statusKind;
                        switch (this.outcome) {
                            case WAN_FAIL:
                                statusKind = StatusView.StatusKind.WAN;
                                break;
                            default:
                                statusKind = StatusView.StatusKind.SERVER;
                        }
                        fragment.showStatus(statusKind);
                    }
                }
                break;
            }
        }
    }
}
