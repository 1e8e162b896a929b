/*
 * Lists loan cases in a RecyclerView, filling it from Realm and paging from the server.
 * loadLoanPage requests one page with the stored bearer token and hands the outcome to
 * SearchResultUpdateTask on the UI thread. loadCases rebuilds or extends the adapter's rows from
 * Realm. currentPage and lastPage carry the paging state between these calls. Pull-to-refresh,
 * onResume and scrolling near the end of the list trigger loads, and setStatus switches between
 * the status view and the list.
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
import app.fenberel.CaseListGuardedCallback
import app.fenberel.CaseListParser
import app.databinding.ListBinding
import app.holder.CaseViewHolder
import app.model.Transaction
import bps.my.hafezlegalsuperadmin.R
import dte.my.legalsuperadmin.views.CaseDetailsActivity
import dte.my.legalsuperadmin.views.LoanCaseFilterActivity
import dte.my.legalsuperadmin.views.MainActivity
import dte.my.legalsuperadmin.views.SearchResultsActivity
import dte.my.legalsuperadmin.views.StatusView
import io.realm.Sort
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale

class LoanCaseTabFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! here assumes a call
     * inside that window.
     */
    @JvmField
    var binding: ListBinding? = null

    /**
     * Assigned in onViewCreated and read by the scroll listener to find the last visible row.
     */
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Created once in onCreate and attached to each new RecyclerView, so its rows outlive view
     * recreation.
     */
    lateinit var adapter: LoanCaseAdapter
    /**
     * 0 means no page requested yet; a non-loadMore call turns it into 1.
     */
    @JvmField
    var currentPage = 0
    /**
     * 0 means the last page is not known, so loadMore is never blocked while it stays 0.
     */
    @JvmField
    var lastPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = LoanCaseAdapter()
    }

    /**
     * Submitting a search opens SearchResultsActivity with case type "loan" and the query text.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.fragment_loan_case_tab, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                val activity = requireActivity()
                startActivity(Intent(activity, SearchResultsActivity::class.java).apply {
                    putExtra("arg_case_type", "loan")
                    putExtra("arg_query", query)
                })
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
                // Returning false lets SearchView also carry out its default submit handling.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_loan_case_tab, container, false)
        binding = ListBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after they are destroyed; any binding!! use from
        // here on throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity() as MainActivity
        layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        binding!!.contentRecyclerView.setHasFixedSize(true)
        binding!!.contentRecyclerView.layoutManager = layoutManager
        binding!!.contentRecyclerView.adapter = adapter

        binding!!.contentSwipeRefresh.apply {
            // Refresh resets to page 1 and reloads it without loadMore.
            setOnRefreshListener {
                currentPage = 1
                loadLoanPage(loadMore = false)
            }
        }

        binding!!.contentRecyclerView.apply {
            addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Kept per listener so a load fires once per new last-visible position.
                var previousLastVisibleItemPosition = RecyclerView.NO_POSITION

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    this@LoanCaseTabFragment.layoutManager.let {
                        val lastVisibleItemPosition = it.findLastVisibleItemPosition()
                        // Equality, not >=, so the request fires as the fourth row from the end
                        // becomes the last visible one. With 20 items that is position 16, and
                        // further scrolling while it stays the last visible one does not repeat it.
                        if (lastVisibleItemPosition == this@LoanCaseTabFragment.adapter.itemCount - 4 &&
                            lastVisibleItemPosition != previousLastVisibleItemPosition
                        ) {
                            loadLoanPage(loadMore = true)
                        }
                        // Updated on every scroll event, whether or not a load fired.
                        previousLastVisibleItemPosition = lastVisibleItemPosition
                    }
                }
            })
        }

        // The list is shown at once with the Realm rows, before any network page arrives.
        setStatus(null)

        loadCases(null)
    }

    override fun onResume() {
        super.onResume()

        // Reloads the current page each time the fragment resumes; on first resume currentPage 0
        // becomes 1.
        loadLoanPage(loadMore = false)
    }

    /**
     * With loadMore, the page after the current one is requested unless the known last page is
     * already reached; currentPage moves only when that page arrives. Without it, the current page
     * is requested again, except 0 becomes 1.
     */
    fun loadLoanPage(loadMore: Boolean) {
        if (loadMore) {
            if (lastPage != 0 && currentPage == lastPage) {
                return
            }
        } else {
            if (currentPage == 0) currentPage = currentPage.inc()
        }

        // The loading status replaces the list only when no rows are shown; otherwise the list
        // stays visible during the request.
        when (adapter.isEmpty) {
            true -> setStatus(StatusView.StatusKind.LOADING)
            false -> setStatus(null)
        }

        val activity = this.activity as MainActivity
        // The network callback may arrive on an OkHttp thread, so the result goes to the UI
        // thread. On the offline path it is called from the caller's thread, where runOnUiThread
        // runs the task immediately if that is the UI thread.
        val resultListener = object : CaseListParser.ResultListener {
            override fun onResult(
                success: Boolean,
                errorType: ErrorType?,
                result: CaseListParser.PaginationData?
            ) {
                activity.runOnUiThread(
                    SearchResultUpdateTask(
                        this@LoanCaseTabFragment,
                        success,
                        result,
                        errorType
                    )
                )
            }
        }

        // For example, currentPage 3 asks for page 4 with loadMore and page 3 without.
        val page = if (loadMore) currentPage + 1 else currentPage
        val hasNetwork = (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).run {
            getNetworkCapabilities(activeNetwork) != null
        }

        if (!hasNetwork) {
            resultListener.onResult(false, ErrorType.WAN_FAIL, null)
            return
        }

        // A missing token throws NullPointerException here, after the status has changed but
        // before any request.
        val token = activity.getSharedPreferences("legalsuperadmin.session", Context.MODE_PRIVATE).getString("access_token", null)!!

        // The base url depends on the application id
        val baseUrl = when ("com.example.tenantb") {
            "com.example.tenanta" -> "https://tenant-a.example/api/superadmin/"
            "com.example.tenantb" -> "https://tenant-b.example/api/superadmin/"
            else -> ""
        } + "v3/"

        val request = Request.Builder()
            .url(baseUrl + "loan/page/" + page)
            .headers(
                Headers.Builder()
                    .add("Accept", "application/json")
                    .add("Authorization", "Bearer " + token)
                    .build()
            )
            .build()

        // A new client is built on each call.
        OkHttpClient().newCall(request).enqueue(CaseListGuardedCallback(resultListener))
    }

    /**
     * With null, shows the 20 newest cases by openDate. With a set of ids, shows those cases
     * sorted by refNo, highest first, skipping ids not found in Realm.
     */
    fun loadCases(selectedCaseIds: Set<String>?) {
        val realm = (requireActivity() as MainActivity).getRealm()


        val listCases = when (selectedCaseIds) {
            null -> {
                // Sorted newest first by openDate, then the first 20 are copied. With 35 matches,
                // positions 0 to 19 are kept; with 20 or fewer, all are kept.
                realm.where(Transaction::class.java).sort(Transaction::openDate.name, Sort.DESCENDING).findAll().let {
                    with(mutableListOf<Transaction>()) {
                        when (it.size > 20) {
                            true -> repeat(20) { loop ->
                                it[loop]?.let { real ->
                                    add(real)
                                }
                            }
                            false -> addAll(it)
                        }
                        return@with this
                    }
                }
            }
            else -> {
                // Each id is looked up on its own and ids with no match are skipped. The result is
                // sorted by refNo, highest first; compareValues places a null refNo last in this
                // order.
                mutableListOf<Transaction>().also {
                    selectedCaseIds.forEach { id ->
                        realm.where(Transaction::class.java).equalTo(Transaction::id.name, id).findFirst()?.let { real ->
                            it.add(real)
                        }
                    }
                }.sortedWith(kotlin.Comparator { first, second -> compareValues(second.refNo, first.refNo) })
            }
        }

        // Replaces the rows for the unfiltered list or for page 1. Any other filtered call appends
        // the cases not listed yet, so a page that arrives again is not listed twice.
        if (selectedCaseIds == null || currentPage == 1) {
            adapter.apply {
                items.clear()
            }
        }

        adapter.apply {
            // Each case is checked against the rows present before this call, so one already
            // listed by id is not added again.
            items.addAll(listCases.filter { case -> items.none { it.id == case.id } })
            notifyDataSetChanged()
        }
    }

    /**
     * null shows the list and hides the status view, and any kind does the reverse; INVISIBLE
     * keeps the hidden view's layout space.
     */
    fun setStatus (status: StatusView.StatusKind?) {
        binding!!.statusView.status = status
        when (status) {
            null -> {
                binding!!.statusView.visibility = View.INVISIBLE
                binding!!.contentRecyclerView.visibility = View.VISIBLE
            }
            else -> {
                binding!!.statusView.visibility = View.VISIBLE
                binding!!.contentRecyclerView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_filter -> {
                val activity = requireActivity()
                startActivity(Intent(activity, LoanCaseFilterActivity::class.java))
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            }
        }
        // Returns false for every item, including the one handled above.
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Options menu callbacks such as onCreateOptionsMenu run only after this opt-in.
        setHasOptionsMenu(true)
    }

    /**
     * Inner, so clicks can use the fragment's requireActivity and startActivity.
     */
    inner class LoanCaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CaseViewHolder.CaseClickListener {

        /**
         * Changing it does not refresh the view on its own; notifyDataSetChanged must follow, as
         * in loadCases.
         */
        val items = mutableListOf<Transaction>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CaseViewHolder.create(parent, this)

        override fun getItemCount() = items.size

        val isEmpty: Boolean get() = items.isEmpty()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            items[position].let {
                (holder as CaseViewHolder).bind(it.firstItemName, it.projectName, it.state.lowercase(Locale.ENGLISH), it.refNo)
            }
        }

        /**
         * position indexes items, and the case id is passed to CaseDetailsActivity with case type
         * "loan".
         */
        override fun openCase(position: Int) {
            items[position].let {
                val activity = requireActivity()
                startActivity(Intent(activity, CaseDetailsActivity::class.java).apply {
                    putExtra("arg_case_id", it.id)
                    putExtra("arg_case_type", "loan")
                })
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
