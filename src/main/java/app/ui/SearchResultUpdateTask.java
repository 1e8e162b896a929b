package app.ui;

import dte.my.legalsuperadmin.views.SearchResultsActivity;
import dte.my.legalsuperadmin.views.StatusView;

import app.account.ErrorType;
import app.fenberel.CaseListParser;

import app.databinding.ListBinding;

/**
 * Applies a fetched page of case results on the UI thread. Kind records which constructor built
 * the task: 0 casts owner to LoanCaseTabFragment, and 1 casts it to SearchResultsActivity.
 */
public final class SearchResultUpdateTask implements Runnable {
   public final int kind;
   public final boolean success;
   public final CaseListParser.PaginationData result;
   public final Object owner;
   public final ErrorType status;

   public SearchResultUpdateTask(boolean success, CaseListParser.PaginationData result, SearchResultsActivity owner, ErrorType status) {
      this.kind = 1;
      this.success = success;
      this.result = result;
      this.owner = owner;
      this.status = status;
   }

   public SearchResultUpdateTask(LoanCaseTabFragment owner, boolean success, CaseListParser.PaginationData result, ErrorType status) {
      this.kind = 0;
      this.owner = owner;
      this.success = success;
      this.result = result;
      this.status = status;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         LoanCaseTabFragment activity = (LoanCaseTabFragment) this.owner;
         CaseListParser.PaginationData page = this.result;
         ErrorType status = this.status;
         // The pull-to-refresh spinner is stopped whatever the outcome.
         ListBinding binding = activity.binding;
         // Without a view (the tab was paged away or closed) nothing is shown; the page is stored,
         // and the tab's next view asks for it again.
         if (binding == null) {
            return;
         }
         binding.contentSwipeRefresh.setRefreshing(false);
         // Page data is applied only when the request succeeded and a page arrived. Otherwise only
         // an error status may be shown.
         if (success && page != null) {
            activity.lastPage = page.totalPages;
            activity.currentPage = page.currentPage;
            activity.loadCases(page.dataIds);
            LoanCaseTabFragment.LoanCaseAdapter adapter = activity.adapter;
            // A non-empty list clears any status view. An empty list after a received page shows
            // the no-records status.
            if (!adapter.isEmpty()) {
               activity.setStatus(null);
               return;
            }
            activity.setStatus(StatusView.StatusKind.NO_RECORDS);
         } else {
            LoanCaseTabFragment.LoanCaseAdapter adapter = activity.adapter;
            // On failure, rows already shown stay visible. A status appears only when the list is
            // empty and there is an error.
            if (!adapter.isEmpty() || status == null) {
               return;
            }
            // A network failure has its own status; any other error is shown as a server error.
            activity.setStatus(status == ErrorType.WAN_FAIL ? StatusView.StatusKind.WAN : StatusView.StatusKind.SERVER);
         }
         return;
      }
      // Same rules as kind 0, except that the refresh spinner is not touched here.
      default: {
         CaseListParser.PaginationData page = this.result;
         SearchResultsActivity activity = (SearchResultsActivity) this.owner;
         ErrorType status = this.status;
         if (success && page != null) {
            activity.lastPage = page.totalPages;
            activity.currentPage = page.currentPage;
            SearchResultsActivity.loadCases(activity, page.dataIds);
            SearchResultsActivity.ResultsAdapter adapter = activity.adapter;
            activity.showStatus(adapter.isEmpty() ? StatusView.StatusKind.NO_RECORDS : null);
         } else {
            SearchResultsActivity.ResultsAdapter adapter = activity.adapter;
            if (adapter.isEmpty() && status != null) {
               activity.showStatus(status == ErrorType.WAN_FAIL ? StatusView.StatusKind.WAN : StatusView.StatusKind.SERVER);
            }
         }
         return;
      }
      }
   }
}
