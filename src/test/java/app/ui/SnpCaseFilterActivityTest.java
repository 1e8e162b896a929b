/*
 * Tests the snp filter screen the same way as the loan one, checking each returned Book's fields.
 * Each test builds its own screen after `setUp` has opened MainActivity. Choices made in the first
 * round stay set in the second, so the second Apply must send them as well.
 */
package app.ui;

import static app.ui.FilterScreens.apply;
import static app.ui.FilterScreens.pick;
import static app.ui.FilterScreens.pickDate;
import static app.ui.FilterScreens.shown;
import static org.junit.Assert.assertEquals;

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
import app.model.Book;
import dte.my.legalsuperadmin.views.FilterResultsActivity;
import dte.my.legalsuperadmin.views.MainActivity;
import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;
import io.realm.RealmObject;

@RunWith(RobolectricTestRunner.class)
public class SnpCaseFilterActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApi.reset(context);
        TestApi.signIn(context, "secret123");
        Robolectric.buildActivity(MainActivity.class).setup(); // stores the filter choices in Realm
    }

    /**
     * Each RealmObject is cast to Book, so any other kind of item would throw ClassCastException.
     */
    private static List<Book> cases(FilterResultsActivity results) {
        List<Book> cases = new ArrayList<>();
        for (RealmObject item : results.adapter.items) {
            cases.add((Book) item);
        }
        return cases;
    }

    @Test
    public void chosenFiltersListOnlyMatchingSnpCases() throws Exception {
        SnpCaseFilterActivity screen = Robolectric.buildActivity(SnpCaseFilterActivity.class).setup().get();
        pick(screen, 3, 0); // nature: Subsale
        pick(screen, 5, 0); // billing address: Selangor
        pick(screen, 7, 0); // branch: Acme Realty
        assertEquals("Subsale", shown(screen, 3));
        // The branch field holds the same name string the branch extra sends, not a separate id.
        assertEquals("Acme Realty", screen.selectedBranchId);
        List<Book> first = cases(apply(screen, Map.of("arg_case_type", "snp", "type", "Subsale",
                "billing_address", "Selangor", "branch", "Acme Realty")));
        assertEquals(4, first.size());
        for (Book snp : first) {
            assertEquals("Subsale", snp.inquiryType);
            assertEquals("Selangor", snp.state);
            assertEquals("Acme Realty", snp.agent);
        }

        // Of the three Primary cases in Selangor sold by Acme Realty, only S019 also has these.
        pick(screen, 3, 1); // nature: Primary
        // Item 1 gives the range "300000:600000", both bounds set.
        pick(screen, 2, 1); // price range: 300000 to 600000
        pick(screen, 4, 1); // document: Strata
        pick(screen, 6, 1); // resource item: Lim Partners
        pickDate(screen, 0, 2024, 10, 1);
        // Both dates are set, so the extras carry start_date and end_date together.
        pickDate(screen, 1, 2024, 10, 31);
        assertEquals("Primary", shown(screen, 3));
        List<Book> second = cases(apply(screen, Map.of("arg_case_type", "snp", "type", "Primary",
                "billing_address", "Selangor", "branch", "Acme Realty", "price_range", "300000:600000",
                "document", "Strata", "resource_item", "Lim Partners",
                "start_date", "2024-10-01", "end_date", "2024-10-31")));
        assertEquals(1, second.size());
        // Checks the specific case id, so a different single match would fail.
        assertEquals("S019", second.get(0).id);
        assertEquals("Primary", second.get(0).inquiryType);
    }
}
