/*
 * Tests MainActivity's loan and snp tabs against the test server. Each tab pages cases into its
 * adapter and into Realm, and tapping a row opens CaseDetailsActivity with the case id and type.
 * Going offline shows the WAN status. Other tests check that returning from a case, switching
 * tabs, scrolling offline and pulling to refresh never list a case twice. The helpers assert
 * strict descending order, tap a bound row, scroll through pages and pull the refresh layout.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.TestApi;
import app.model.Book;
import app.model.Transaction;
import bps.my.hafezlegalsuperadmin.R;
import dte.my.legalsuperadmin.views.CaseDetailsActivity;
import dte.my.legalsuperadmin.views.MainActivity;
import dte.my.legalsuperadmin.views.StatusView;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApi.reset(context);
        TestApi.signIn(context, "secret123");
    }

    private static void assertDescendingRefNos(List<String> refNos) {
        for (int i = 1; i < refNos.size(); i++) {
            // Strictly greater, so two equal neighbours (a duplicated case) fail as well as wrong
            // order.
            assertTrue(refNos.get(i - 1).compareTo(refNos.get(i)) > 0);
        }
    }

    private static Intent tapRow(MainActivity activity, RecyclerView list, int position) {
        // The row must already be bound; otherwise the view holder is null and this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loanTabPagesCasesFromTheServerAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoanCaseTabFragment tab = (LoanCaseTabFragment) activity.pagerAdapter.fragmentsByPosition.get(0);
        TestApi.await(() -> tab.adapter.getItemCount() == 20);
        // Pages hold 20 rows, so three pages give 20 + 20 + 5 = 45, the total the later asserts
        // reach.
        assertEquals(3, tab.lastPage);
        // Realm holds exactly the first page, so storing cases does not duplicate them.
        assertEquals(20, Realm.getDefaultInstance().where(Transaction.class).findAll().size());
        Transaction first = tab.adapter.getItems().get(0);
        assertDescendingRefNos(tab.adapter.getItems().stream().map(t -> t.refNo).toList());

        RecyclerView list = tab.binding.contentRecyclerView;
        Intent open = tapRow(activity, list, 0);
        assertEquals(CaseDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.id, open.getStringExtra("arg_case_id"));
        assertEquals("loan", open.getStringExtra("arg_case_type"));

        // Position 16 is the fourth row from the end of 20, which triggers the second page.
        list.scrollToPosition(16);
        TestApi.await(() -> tab.adapter.getItemCount() == 40);
        assertEquals(2, tab.currentPage);
        // One slow drag must load exactly one more page, the last 5 rows, not the same page twice.
        assertEquals(1, TestApi.pagesFromOneSlowDrag(list));
        assertEquals(45, tab.adapter.getItemCount());
    }

    @Test
    public void snpTabPagesCasesFromTheServerAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        SnpResultsFragment tab = (SnpResultsFragment) activity.pagerAdapter.fragmentsByPosition.get(1);
        TestApi.await(() -> tab.adapter.getItemCount() == 20);
        assertEquals(20, Realm.getDefaultInstance().where(Book.class).findAll().size());
        assertDescendingRefNos(tab.adapter.items.stream().map(b -> ((Book) b).refNo).toList());

        // Row 1 rather than 0 checks that the tapped position, not just the first item, picks the
        // id.
        Intent open = tapRow(activity, tab.binding.contentRecyclerView, 1);
        assertEquals(((Book) tab.adapter.items.get(1)).id, open.getStringExtra("arg_case_id"));
        assertEquals("snp", open.getStringExtra("arg_case_type"));
        assertEquals(1, TestApi.pagesFromOneSlowDrag(tab.binding.contentRecyclerView));
    }

    @Test
    public void offlineTabsShowTheNetworkStatus() {
        TestApi.goOffline(context);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoanCaseTabFragment tab = (LoanCaseTabFragment) activity.pagerAdapter.fragmentsByPosition.get(0);
        // Lets the fragment's load attempt run so the status reflects being offline.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(StatusView.StatusKind.WAN, tab.binding.statusView.getStatus());
    }

    /** Scrolls to the trigger row (the fourth from the end) until the list holds total rows. */
    private static void scrollThrough(RecyclerView list, int total) throws Exception {
        // Each pass scrolls to rows - 4 (16 at 20 rows, 36 at 40) and waits for growth, so each
        // pass must add at least one page.
        while (list.getAdapter().getItemCount() < total) {
            int rows = list.getAdapter().getItemCount();
            list.scrollToPosition(rows - 4);
            TestApi.await(() -> list.getAdapter().getItemCount() > rows);
        }
    }

    /** Pulls the list down as a person would: the layout shows its spinner and calls its listener. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // `setRefreshing(true)` only shows the spinner and never calls the listener, so the
        // private listener is read by reflection and called directly, after the spinner is shown,
        // in the order a real pull uses.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void loanTabListsEachCaseOnceAfterReturningAndReloadsOnPull() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        LoanCaseTabFragment tab = (LoanCaseTabFragment) activity.pagerAdapter.fragmentsByPosition.get(0);
        TestApi.await(() -> tab.adapter.getItemCount() == 20);
        scrollThrough(tab.binding.contentRecyclerView, 45);

        tapRow(activity, tab.binding.contentRecyclerView, 36);
        // Runs the lifecycle a return from the opened case would run.
        controller.pause().stop().restart().start().resume(); // Back from the case
        pager.setCurrentItem(1, false);
        pager.setCurrentItem(0, false);
        TestApi.settle();
        // Still 45 strictly descending rows: neither the return nor the tab switch appended or
        // reloaded pages.
        assertEquals(45, tab.adapter.getItemCount());
        assertDescendingRefNos(tab.adapter.getItems().stream().map(t -> t.refNo).toList());

        pullToRefresh(tab.binding.contentSwipeRefresh);
        TestApi.await(() -> !tab.binding.contentSwipeRefresh.isRefreshing());
        // A refresh drops back to the first page, and the second `scrollThrough` proves paging
        // restarts from there.
        assertEquals(20, tab.adapter.getItemCount());
        scrollThrough(tab.binding.contentRecyclerView, 45);
    }

    @Test
    public void snpTabListsEachCaseOnceAfterScrollingOfflineAndSwitchingTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(1, false);
        SnpResultsFragment tab = (SnpResultsFragment) activity.pagerAdapter.fragmentsByPosition.get(1);
        TestApi.await(() -> tab.adapter.getItemCount() == 20);
        RecyclerView list = tab.binding.contentRecyclerView;

        // The returned NetworkInfo is kept so `goOnline` can restore the same network.
        NetworkInfo network = TestApi.goOffline(context);
        // Hitting the trigger row while offline must not corrupt paging; two rounds check that
        // repeated failed triggers add nothing.
        for (int i = 0; i < 2; i++) { // scrolls the cached rows to the trigger row and back
            list.scrollToPosition(16);
            TestApi.settle();
            list.scrollToPosition(0);
            TestApi.settle();
        }
        TestApi.goOnline(context, network);
        // Once back online, paging must still reach all 45 cases.
        scrollThrough(list, 45);
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        TestApi.settle();
        assertEquals(45, tab.adapter.getItemCount());
        assertDescendingRefNos(tab.adapter.items.stream().map(b -> ((Book) b).refNo).toList());
    }

    @Test
    public void goingToProfileDuringTheFirstLoadThenBackShowsTheLoans() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Leaving while the first load is still running must not lose its result.
        pager.setCurrentItem(MainActivity.PROFILE_TAB, false);
        TestApi.settle();
        pager.setCurrentItem(0, false);
        LoanCaseTabFragment tab = (LoanCaseTabFragment) activity.pagerAdapter.fragmentsByPosition.get(0);
        TestApi.await(() -> tab.adapter.getItemCount() == 20);
    }
}
