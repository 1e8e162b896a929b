/*
 * A paged list of loan or SNP cases. loadNextPage asks for the page after currentPage, and the
 * callback from pageCallback wraps each reply in the task from resultTask and runs it on the main
 * thread. loadCases turns a page's ids into stored Transaction (loan) or Book (SNP) objects, sorts
 * them with comparator and hands them to the adapter, replacing the rows on page 1. currentPage
 * and lastPage decide what is requested next; this class only reads them. FilterResultsActivity
 * overrides pageUrl, pageCallback, resultTask and comparator to reuse this flow.
 */
package dte.my.legalsuperadmin.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.account.ErrorType;
import app.databinding.ListBinding;
import app.fenberel.CaseListCallback;
import app.fenberel.CaseListCallbackAlt;
import app.fenberel.CaseListParser;
import app.holder.CaseViewHolder;
import app.model.Book;
import app.model.Transaction;
import app.ui.DividerItemDecoration;
import app.ui.NamedKeyComparator;
import app.ui.ProjectKeyComparator;
import app.ui.ResultsUpdateTask;
import app.ui.SearchResultUpdateTask;
import bps.my.hafezlegalsuperadmin.R;
import io.realm.Realm;
import io.realm.RealmObject;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Loan or SNP cases (extra arg_case_type) that match the query in arg_query, page by page.
 */
public class SearchResultsActivity extends AppCompatActivity {
    /**
     * 0 means the last page isn't known yet, so paging continues until a value is set.
     */
    public int lastPage;
    /**
     * Starts at 0, so the first request asks for page 1.
     */
    public int currentPage;
    public ResultsAdapter adapter;
    public ListBinding binding;
    public String caseType;
    public Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.fragment_loan_case_tab, null);
        setContentView(root);
        binding = ListBinding.bind(root);
        caseType = getIntent().getStringExtra("arg_case_type");
        realm = Realm.getDefaultInstance();
        adapter = new ResultsAdapter(this, caseType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Pull-to-refresh is switched off on this screen.
        binding.contentSwipeRefresh.setEnabled(false);
        binding.contentRecyclerView.setLayoutManager(layoutManager);
        binding.contentRecyclerView.setAdapter(adapter);
        binding.contentRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        binding.contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int previousLastVisibleItemPosition = RecyclerView.NO_POSITION;

            // Only as the fourth row from the end becomes the last visible one, not on every step
            // while it stays so.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // For example, with 20 rows the next page is requested when row 16 becomes the
                // last one visible.
                if (lastVisibleItemPosition == adapter.getItemCount() - 4
                        && lastVisibleItemPosition != previousLastVisibleItemPosition) {
                    loadNextPage();
                }
                previousLastVisibleItemPosition = lastVisibleItemPosition;
            }
        });
        // The first page is requested as soon as the screen is set up.
        loadNextPage();
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * Requests the page after currentPage, unless the last page is known and reached.
     */
    public void loadNextPage() {
        // For example, with lastPage 3 and currentPage 3 nothing is requested.
        if (lastPage != 0 && currentPage >= lastPage) {
            return;
        }
        // The loading status is shown only while the list is empty, so rows already shown stay
        // visible as later pages load.
        if (adapter.isEmpty()) {
            showStatus(StatusView.StatusKind.LOADING);
        }
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()) == null) {
            // With no usable network, no request is made; the result task runs with WAN_FAIL and
            // no data.
            runOnUiThread(resultTask(false, null, ErrorType.WAN_FAIL));
            return;
        }
        // The access_token that LoginActivity stored after sign-in, sent as a bearer token.
        String token = getSharedPreferences("legalsuperadmin.session", MODE_PRIVATE).getString("access_token", null);
        // currentPage isn't advanced here, so the page number depends only on what the result
        // handling sets.
        Request request = new Request.Builder().url(pageUrl(currentPage + 1))
                .addHeader("Accept", "application/json")
                .addHeader("Authorization", "Bearer " + token)
                .build();
        new OkHttpClient().newCall(request).enqueue(pageCallback());
    }

    protected HttpUrl pageUrl(int page) {
        // addQueryParameter encodes the query text, so spaces and symbols reach the server intact.
        return HttpUrl.get("https://tenant-b.example/api/superadmin/v3/" + caseType + "/search/" + page)
                .newBuilder().addQueryParameter("query", getIntent().getStringExtra("arg_query")).build();
    }

    protected Callback pageCallback() {
        // Loan and SNP replies use different callbacks; both move the result onto the main thread.
        if ("loan".equals(caseType)) {
            return new CaseListCallback((success, errorType, data) -> runOnUiThread(resultTask(success, data, errorType)));
        }
        return new CaseListCallbackAlt((success, errorType, data) -> runOnUiThread(resultTask(success, data, errorType)));
    }

    /**
     * The task that shows one page result (CaseListParser data for loan, CaseListParser2 for SNP).
     */
    protected Runnable resultTask(boolean success, Object data, ErrorType errorType) {
        if ("loan".equals(caseType)) {
            // Loan data must be a CaseListParser.PaginationData; any other type fails at this
            // cast.
            return new SearchResultUpdateTask(success, (CaseListParser.PaginationData) data, this, errorType);
        }
        return new ResultsUpdateTask(success, data, this, errorType, 1);
    }

    @SuppressWarnings("rawtypes")
    protected Comparator comparator() {
        // The sort order used by loadCases; subclasses replace it.
        return "loan".equals(caseType) ? new ProjectKeyComparator<>() : new NamedKeyComparator<>();
    }

    /**
     * Shows the stored cases with these ids, sorted by the screen's comparator; page 1 replaces
     * the rows, later pages append the cases not listed yet.
     */
    @SuppressWarnings("unchecked")
    public static void loadCases(SearchResultsActivity activity, Set<String> ids) {
        // The loan type reads Transaction objects and every other type reads Book objects,
        // matching how idOf and the row binding tell them apart.
        Class<? extends RealmObject> model = "loan".equals(activity.caseType) ? Transaction.class : Book.class;
        List<RealmObject> cases = new ArrayList<>();
        for (String id : ids) {
            // Ids with no stored object are skipped without error.
            RealmObject found = activity.realm.where(model).equalTo("id", id).findFirst();
            if (found != null) {
                cases.add(found);
            }
        }
        // Only this page's cases are sorted, before they are appended, so the full list is a run
        // of sorted pages rather than one sorted whole.
        cases.sort(activity.comparator());
        // Page 1 clears the old rows, so loading the first page again shows it fresh instead of
        // appending to it.
        if (activity.currentPage == 1) {
            activity.adapter.items.clear();
        }
        activity.adapter.addNew(cases);
    }

    public void showStatus(StatusView.StatusKind status) {
        binding.statusView.setStatus(status);
        // A null status hides the status view and shows the list; any status hides the list.
        // INVISIBLE keeps both views' space in the layout.
        binding.statusView.setVisibility(status == null ? View.INVISIBLE : View.VISIBLE);
        binding.contentRecyclerView.setVisibility(status == null ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Case rows (Transaction or Book) that open CaseDetailsActivity when tapped.
     */
    public static class ResultsAdapter extends RecyclerView.Adapter<CaseViewHolder> implements CaseViewHolder.CaseClickListener {
        /**
         * Managed Realm objects, readable only while the activity's Realm is open.
         */
        public final List<RealmObject> items = new ArrayList<>();
        private final Activity activity;
        private final String caseType;

        public ResultsAdapter(Activity activity, String caseType) {
            this.activity = activity;
            this.caseType = caseType;
        }

        public boolean isEmpty() {
            return items.isEmpty();
        }

        /** Appends the cases not listed yet, so a page that arrives twice is listed once. */
        public void addNew(List<? extends RealmObject> cases) {
            for (RealmObject item : cases) {
                // Compares ids through idOf; for example, with A and B listed, a page of B and C
                // adds only C.
                if (items.stream().noneMatch(listed -> idOf(listed).equals(idOf(item)))) {
                    items.add(item);
                }
            }
            // The whole list is redrawn, even when nothing new was added.
            notifyDataSetChanged();
        }

        private static String idOf(RealmObject item) {
            // Any object that isn't a Transaction is treated as a Book.
            return item instanceof Transaction ? ((Transaction) item).id : ((Book) item).id;
        }

        @NonNull
        @Override
        public CaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return CaseViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull CaseViewHolder holder, int position) {
            RealmObject item = items.get(position);
            if (item instanceof Transaction) {
                Transaction loan = (Transaction) item;
                holder.bind(loan.getFirstItemName(), loan.projectName, loan.state.toLowerCase(Locale.ENGLISH), loan.refNo);
            } else {
                Book snp = (Book) item;
                holder.bind(snp.getFirstItemName(), snp.projectName, snp.state.toLowerCase(Locale.ENGLISH), snp.refNo);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void openCase(int position) {
            // The tapped row's case id and the adapter's case type are the two extras
            // CaseDetailsActivity receives.
            String id = idOf(items.get(position));
            activity.startActivity(new Intent(activity, CaseDetailsActivity.class)
                    .putExtra("arg_case_id", id)
                    .putExtra("arg_case_type", caseType));
            // Replaces the default opening animation with a slide from the right.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
