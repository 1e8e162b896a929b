/*
 * Tests the loan filter screen end to end against the test server. Each test picks filter rows by
 * position, checks the text each row shows, then applies and checks the returned Transactions
 * field by field. The first test reuses one screen for two rounds, so choices from the first Apply
 * carry into the second round's extras.
 */
package app.ui;

import static app.ui.FilterScreens.apply;
import static app.ui.FilterScreens.pick;
import static app.ui.FilterScreens.pickDate;
import static app.ui.FilterScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestApi;
import app.model.Transaction;
import dte.my.legalsuperadmin.views.FilterResultsActivity;
import dte.my.legalsuperadmin.views.FilterRowsAdapter;
import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;
import dte.my.legalsuperadmin.views.MainActivity;
import dte.my.legalsuperadmin.views.StatusView;
import io.realm.RealmObject;

@RunWith(RobolectricTestRunner.class)
public class LoanCaseFilterActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LoanCaseFilterActivity screen;

    @Before
    public void setUp() throws Exception {
        // Resets before signing in, so no session or Realm data leaks from an earlier test.
        TestApi.reset(context);
        TestApi.signIn(context, "secret123");
        Robolectric.buildActivity(MainActivity.class).setup(); // stores the filter choices in Realm
        // Built after MainActivity, because the rows offer the choices MainActivity stored.
        screen = Robolectric.buildActivity(LoanCaseFilterActivity.class).setup().get();
    }

    /**
     * The adapter holds RealmObjects; each is cast to Transaction, so any other kind of item would
     * throw ClassCastException.
     */
    private static List<Transaction> loans(FilterResultsActivity results) {
        List<Transaction> loans = new ArrayList<>();
        for (RealmObject item : results.adapter.items) {
            loans.add((Transaction) item);
        }
        return loans;
    }

    @Test
    public void chosenFiltersListOnlyMatchingLoans() throws Exception {
        // An untouched row shows "Any" and adds no extra, which is why the first Apply sends only
        // three.
        assertEquals("Any", shown(screen, 3));
        pick(screen, 3, 0); // billing address: Selangor
        pick(screen, 6, 0); // attribute: Freehold
        assertEquals("Selangor", shown(screen, 3));
        assertEquals("Freehold", shown(screen, 6));
        List<Transaction> first = loans(apply(screen,
                Map.of("arg_case_type", "loan", "billing_address", "Selangor", "attribute", "Freehold")));
        // The test data holds seven loans that match both choices.
        assertEquals(7, first.size());
        for (Transaction loan : first) {
            assertEquals("Selangor", loan.state);
            assertEquals("Freehold", loan.tenure);
        }

        // The second round keeps billing address and attribute, so the expected extras below hold
        // all five keys.
        pickDate(screen, 0, 2025, 1, 1);
        pick(screen, 2, 2); // price range: 600000 and above
        assertEquals("2025-01-01", shown(screen, 0));
        // The range is stored as "min:max"; item 2 gives 600000 with -1 as the upper bound, and
        // the row shows it as "RM600,000 and above".
        assertEquals("600000:-1", screen.selectedPriceRange);
        assertEquals("RM600,000 and above", shown(screen, 2));
        List<Transaction> second = loans(apply(screen, Map.of("arg_case_type", "loan", "billing_address", "Selangor",
                "attribute", "Freehold", "start_date", "2025-01-01", "price_range", "600000:-1")));
        assertEquals(2, second.size());
        for (Transaction loan : second) {
            assertEquals("Selangor", loan.state);
            assertTrue(loan.price >= 600000);
            // Day strings in yyyy-MM-dd form sort lexically in date order, so `compareTo` against
            // "2025-01-01" works as a date check.
            assertTrue(FilterRowsAdapter.day(loan.openDate).compareTo("2025-01-01") >= 0);
        }
    }

    @Test
    public void filtersThatMatchNoLoanShowNoRecords() throws Exception {
        // Each of these choices matches some loans on its own; only together with the end date do
        // they match none.
        pick(screen, 4, 2); // category: Islamic Financing
        pick(screen, 5, 2); // second billing address: Penang
        pick(screen, 7, 1); // document: Strata
        pick(screen, 8, 0); // resource item: Tan & Co
        pickDate(screen, 1, 2024, 1, 31); // the four loans matching the rest opened from 2024-02-19 on
        FilterResultsActivity results = apply(screen, Map.of("arg_case_type", "loan", "category", "Islamic Financing",
                "alt_billing_address", "Penang", "document", "Strata", "resource_item", "Tan & Co",
                "end_date", "2024-01-31"));
        // Both the NO_RECORDS status and an empty adapter are required, so a stale list left
        // behind under the status would fail.
        assertEquals(StatusView.StatusKind.NO_RECORDS, results.binding.statusView.getStatus());
        assertTrue(results.adapter.isEmpty());
    }
}
