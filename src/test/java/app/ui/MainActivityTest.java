package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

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
            assertTrue(refNos.get(i - 1).compareTo(refNos.get(i)) > 0);
        }
    }

    private static Intent tapRow(MainActivity activity, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loanTabPagesCasesFromTheServerAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoanCaseTabFragment tab = (LoanCaseTabFragment) activity.pagerAdapter.fragmentsByPosition.get(0);
        TestApi.await(() -> tab.adapter.getItemCount() == 20);
        assertEquals(3, tab.lastPage);
        assertEquals(20, Realm.getDefaultInstance().where(Transaction.class).findAll().size());
        Transaction first = tab.adapter.getItems().get(0);
        assertDescendingRefNos(tab.adapter.getItems().stream().map(t -> t.refNo).toList());

        RecyclerView list = tab.binding.contentRecyclerView;
        Intent open = tapRow(activity, list, 0);
        assertEquals(CaseDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(first.id, open.getStringExtra("arg_case_id"));
        assertEquals("loan", open.getStringExtra("arg_case_type"));

        list.scrollToPosition(16);
        TestApi.await(() -> tab.adapter.getItemCount() == 40);
        assertEquals(2, tab.currentPage);
    }

    @Test
    public void snpTabPagesCasesFromTheServerAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        SnpResultsFragment tab = (SnpResultsFragment) activity.pagerAdapter.fragmentsByPosition.get(1);
        TestApi.await(() -> tab.adapter.getItemCount() == 20);
        assertEquals(20, Realm.getDefaultInstance().where(Book.class).findAll().size());
        assertDescendingRefNos(tab.adapter.items.stream().map(b -> ((Book) b).refNo).toList());

        Intent open = tapRow(activity, tab.binding.contentRecyclerView, 1);
        assertEquals(((Book) tab.adapter.items.get(1)).id, open.getStringExtra("arg_case_id"));
        assertEquals("snp", open.getStringExtra("arg_case_type"));
    }

    @Test
    public void offlineTabsShowTheNetworkStatus() {
        TestApi.goOffline(context);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoanCaseTabFragment tab = (LoanCaseTabFragment) activity.pagerAdapter.fragmentsByPosition.get(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(StatusView.StatusKind.WAN, tab.binding.statusView.getStatus());
    }
}
