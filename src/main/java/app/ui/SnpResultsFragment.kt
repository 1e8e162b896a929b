/*
 * Lists SNP cases through one ResultsAdapter that lives as long as the fragment, not its view. On
 * view creation it shows up to 20 cached cases from Realm. onResume, pull-to-refresh and scrolling
 * near the end then fetch pages from the server, and each result is posted to ResultsRefreshTask
 * on the UI thread. currentPage and lastPage are the paging state those paths share. The search
 * and filter menu items open other screens with arg_case_type "snp".
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ErrorType
import app.databinding.ListBinding
import app.fenberel.CaseListCallback2
import app.fenberel.CaseListParser2
import app.model.Book
import bps.my.hafezlegalsuperadmin.R
import dte.my.legalsuperadmin.views.MainActivity
import dte.my.legalsuperadmin.views.SearchResultsActivity
import dte.my.legalsuperadmin.views.SnpCaseFilterActivity
import dte.my.legalsuperadmin.views.StatusView
import io.realm.Sort
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Tab listing SNP cases, paged from the server like the loan tab, with pull-to-refresh.
 */
class SnpResultsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. showStatus and the view setup
     * dereference it with !!, so they need a live view.
     */
    @JvmField
    var binding: ListBinding? = null
    /**
     * 0 until the first full load makes it 1; pull-to-refresh also resets it to 1.
     */
    @JvmField
    var currentPage = 0
    /**
     * 0 means the last page is not known, and in that case load-more is never blocked.
     */
    @JvmField
    var lastPage = 0
    /**
     * Made in onCreate, so its rows survive a destroyed and recreated view.
     */
    @JvmField
    var adapter: SearchResultsActivity.ResultsAdapter? = null
    /**
     * Set in onViewCreated, before the scroll listener that reads it is added.
     */
    lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SearchResultsActivity.ResultsAdapter(requireActivity(), "snp")
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListBinding.bind(inflater.inflate(R.layout.fragment_loan_case_tab, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        binding!!.contentRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = this@SnpResultsFragment.layoutManager
            adapter = this@SnpResultsFragment.adapter
            addItemDecoration(DividerItemDecoration(requireActivity(), RecyclerView.VERTICAL))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Remembers the last visible row between scroll events. The trigger therefore
                // fires once on reaching the row, not on every event while that row stays last.
                var previousLastVisibleItemPosition = RecyclerView.NO_POSITION

                // As in LoanCaseTabFragment: only as the trigger row becomes the last visible one.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val lastVisibleItemPosition = this@SnpResultsFragment.layoutManager.findLastVisibleItemPosition()
                    // With 20 rows the trigger is position 16: arriving there asks for the next
                    // page once, and moving to 17 and back to 16 asks again. With fewer than 4
                    // rows the target is negative and never matches.
                    if (lastVisibleItemPosition == this@SnpResultsFragment.adapter!!.itemCount - 4 &&
                        lastVisibleItemPosition != previousLastVisibleItemPosition
                    ) {
                        loadSnpPage(loadMore = true)
                    }
                    previousLastVisibleItemPosition = lastVisibleItemPosition
                }
            })
        }
        binding!!.contentSwipeRefresh.setOnRefreshListener {
            // Refresh restarts paging at page 1 and fetches it without appending.
            currentPage = 1
            loadSnpPage(loadMore = false)
        }
        // The status view is hidden first, so cached rows from loadCases show at once; the network
        // page follows in onResume.
        showStatus(null)
        loadCases(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen and re-fetches currentPage rather than the next page.
        loadSnpPage(loadMore = false)
    }

    /** Same paging rules as LoanCaseTabFragment.loadLoanPage. */
    fun loadSnpPage(loadMore: Boolean) {
        // Load-more stops only once lastPage is known and reached, e.g. currentPage 5 with
        // lastPage 5. A full load on a fresh fragment turns page 0 into 1, so page 0 is never
        // requested.
        if (loadMore) {
            if (lastPage != 0 && currentPage == lastPage) return
        } else if (currentPage == 0) {
            currentPage = 1
        }
        // The full-screen loading state shows only when there are no rows; existing rows stay
        // visible during a fetch.
        showStatus(if (adapter!!.isEmpty) StatusView.StatusKind.LOADING else null)
        val activity = requireActivity()
        // Results can arrive on an OkHttp thread, so the listener only posts ResultsRefreshTask
        // through runOnUiThread. That call runs the task at once when it is already on the UI
        // thread.
        val listener = CaseListParser2.CaseListListener { success, errorType, data ->
            activity.runOnUiThread(ResultsRefreshTask(this, success, data, errorType))
        }
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network gives null capabilities. The failure then goes through the same
        // listener as WAN_FAIL, and nothing is sent.
        if (connectivity.getNetworkCapabilities(connectivity.activeNetwork) == null) {
            listener.onResult(false, ErrorType.WAN_FAIL, null)
            return
        }
        // A stored access_token is required; without one, the !! throws before any request is
        // built.
        val token = activity.getSharedPreferences("legalsuperadmin.session", Context.MODE_PRIVATE).getString("access_token", null)!!
        // Load-more requests the page after currentPage without changing it, e.g. currentPage 2
        // asks for page 3. A full load asks for currentPage itself.
        val page = if (loadMore) currentPage + 1 else currentPage
        val request = Request.Builder()
            .url("https://tenant-b.example/api/superadmin/v3/snp/page/$page")
            .headers(Headers.Builder().add("Accept", "application/json").add("Authorization", "Bearer $token").build())
            .build()
        // The call runs asynchronously, so this method returns before any result arrives.
        OkHttpClient().newCall(request).enqueue(CaseListCallback2(listener))
    }

    /**
     * With null, shows the 20 newest cached cases; with ids, those cases sorted by
     * NamedKeyComparator, replacing the rows on page 1 and appending the ones not listed yet after it.
     */
    fun loadCases(selectedCaseIds: Set<String>?) {
        val realm = (requireActivity() as MainActivity).getRealm()
        val cases: List<Book> = if (selectedCaseIds == null) {
            // Sorted by newest open date first; take(20) copies at most 20 of the live results
            // into a plain list.
            realm.where(Book::class.java).sort("casefileOpenDate", Sort.DESCENDING).findAll().take(20)
        } else {
            // Ids with no stored Book are dropped rather than causing a failure.
            selectedCaseIds.mapNotNull { realm.where(Book::class.java).equalTo("id", it).findFirst() }
                .sortedWith(NamedKeyComparator<Book>())
        }
        adapter!!.apply {
            // For example, a selection with currentPage 1 clears the rows first. With currentPage
            // 3 the existing rows stay and the cases go to addNew.
            if (selectedCaseIds == null || currentPage == 1) items.clear()
            addNew(cases)
        }
    }

    fun showStatus(status: StatusView.StatusKind?) {
        binding!!.statusView.status = status
        // Exactly one of the status view and the list is visible. INVISIBLE keeps both in the
        // layout, so switching between them moves nothing.
        binding!!.statusView.visibility = if (status == null) View.INVISIBLE else View.VISIBLE
        binding!!.contentRecyclerView.visibility = if (status == null) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_loan_case_tab, menu)
        (menu.findItem(R.id.action_search).actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                startActivity(Intent(requireActivity(), SearchResultsActivity::class.java)
                    .putExtra("arg_case_type", "snp").putExtra("arg_query", query))
                // Returning false lets the SearchView carry on with its default submit handling
                // after the results screen opens.
                return false
            }

            // Typing alone does nothing; only a submitted query opens a search.
            override fun onQueryTextChange(newText: String) = false
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_filter) {
            startActivity(Intent(requireActivity(), SnpCaseFilterActivity::class.java).putExtra("arg_case_type", "snp"))
        }
        // Returns false for every item, the filter included, so normal menu handling continues for
        // the host and other fragments.
        return false
    }
}
