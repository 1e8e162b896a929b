/*
 * Tests searching from each MainActivity tab, plus paging filter results by dragging. `search`
 * takes the tab's fragment from the pager adapter, attaches it with no container, inflates its
 * options menu into a MenuBuilder and submits the query on the SearchView. It then builds the
 * SearchResultsActivity started by that submission and waits until it leaves LOADING.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestApi;
import app.model.Book;
import app.model.Transaction;
import bps.my.hafezlegalsuperadmin.R;
import dte.my.legalsuperadmin.views.FilterResultsActivity;
import dte.my.legalsuperadmin.views.MainActivity;
import dte.my.legalsuperadmin.views.SearchResultsActivity;
import dte.my.legalsuperadmin.views.StatusView;
import io.realm.RealmObject;

@RunWith(RobolectricTestRunner.class)
public class SearchResultsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestApi.reset(context);
        TestApi.signIn(context, "secret123");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types the query into the tab's SearchView and starts the results screen it asks for. */
    private SearchResultsActivity search(int tab, String query) throws Exception {
        Fragment fragment = main.pagerAdapter.getItem(tab);
        // `commitNow` attaches the fragment at once, so its menu callbacks see an attached
        // fragment.
        main.getSupportFragmentManager().beginTransaction().add(fragment, "search").commitNow();
        MenuBuilder menu = new MenuBuilder(main);
        fragment.onCreateOptionsMenu(menu, main.getMenuInflater());
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery(query, true);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, intent).setup().get();
        TestApi.await(() -> results.binding.statusView.getStatus() != StatusView.StatusKind.LOADING);
        return results;
    }

    @Test
    public void loanSearchListsEveryMatchingCaseSortedByRefNo() throws Exception {
        SearchResultsActivity results = search(0, "melati");
        assertEquals("loan", results.caseType);
        // All 18 matches fit on one page, so `lastPage` is 1.
        assertEquals(1, results.lastPage);
        assertEquals(18, results.adapter.getItemCount());
        // "~" sorts after digits and letters, so the first refNo always compares below it.
        String previous = "~";
        for (RealmObject item : results.adapter.items) {
            Transaction loan = (Transaction) item;
            // The query is lowercase but the names contain "Melati", so the match ignores case.
            assertTrue(loan.projectName.contains("Melati"));
            assertTrue(previous.compareTo(loan.refNo) > 0);
            previous = loan.refNo;
        }
    }

    @Test
    public void snpSearchWithoutMatchesShowsNoRecords() throws Exception {
        SearchResultsActivity results = search(1, "zzzz");
        assertEquals("snp", results.caseType);
        assertEquals(StatusView.StatusKind.NO_RECORDS, results.binding.statusView.getStatus());
        // A second search from the same MainActivity must still work after one that found nothing.
        SearchResultsActivity found = search(1, "melati");
        assertEquals(18, found.adapter.getItemCount());
        assertTrue(found.adapter.items.stream().allMatch(b -> ((Book) b).projectName.contains("Melati")));
    }

    @Test
    public void dragThroughTwoPagesOfFilterResultsListsEachCaseOnce() throws Exception {
        Intent intent = new Intent(main, FilterResultsActivity.class).putExtra("arg_case_type", "loan")
                .putExtra("start_date", "2024-03-01").putExtra("end_date", "2025-10-31");
        // `FilterResultsActivity` is assigned to a SearchResultsActivity variable, so it extends
        // that class and shares its adapter and paging.
        SearchResultsActivity results = Robolectric.buildActivity(FilterResultsActivity.class, intent).setup().get();
        TestApi.await(() -> results.adapter.getItemCount() == 20);
        assertEquals(1, TestApi.pagesFromOneSlowDrag(results.binding.contentRecyclerView));
        // 38 distinct refNos equal to 38 rows (20 + 18): the drag appended no row twice.
        assertEquals(38, results.adapter.items.stream().map(loan -> ((Transaction) loan).refNo).distinct().count());
        assertEquals(38, results.adapter.getItemCount());
    }
}
