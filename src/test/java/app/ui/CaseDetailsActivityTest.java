/*
 * Robolectric tests that reach the case details screen as a user would: search by ref no, tap the
 * single result, and start the activity from the intent that tap produced. Helpers switch the
 * pager tab, wait until its fragment's list has rows, and turn those rows into plain strings for
 * comparing general fields, parties and checklist items. Further tests follow a party tap to
 * customer details and a checked checklist row to its remarks. One test recreates the activity to
 * check the parties tab still fills.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.TestApi;
import app.model.ReminderEntry;
import bps.my.hafezlegalsuperadmin.R;
import dte.my.legalsuperadmin.views.CaseDetailsActivity;
import dte.my.legalsuperadmin.views.CaseDetailsChecklistRemarkActivity;
import dte.my.legalsuperadmin.views.CaseDetailsCustomerDetailsActivity;
import dte.my.legalsuperadmin.views.SearchResultsActivity;

/**
 * Case L004 / S004 of the API stand-in, found by searching for its ref no as a user would. The
 * screen is tall enough for every party row to be on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CaseDetailsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test starts from an empty Realm and a fresh sign-in, so all data comes from the
        // server.
        TestApi.reset(context);
        TestApi.signIn(context, "secret123");
    }

    /** Searches for refNo, taps the one result and opens the details screen that the tap starts. */
    private ActivityController<CaseDetailsActivity> openCase(String type, String refNo) throws Exception {
        // Case type and query go in as the extras SearchResultsActivity reads.
        Intent search = new Intent(context, SearchResultsActivity.class)
                .putExtra("arg_case_type", type).putExtra("arg_query", refNo);
        SearchResultsActivity results = Robolectric.buildActivity(SearchResultsActivity.class, search).setup().get();
        // This waits for exactly one laid-out result row, so the tap below hits the searched case.
        TestApi.await(() -> results.binding.contentRecyclerView.getChildCount() == 1);
        results.binding.contentRecyclerView.getChildAt(0).performClick();
        // The intent is taken from the shadow and reused, so the details screen gets the extras
        // the app itself passed.
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(CaseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The controller is returned rather than the activity, so a test can recreate it.
        return Robolectric.buildActivity(CaseDetailsActivity.class, details).setup();
    }

    /** Switches the pager to the tab and returns its list once it shows rows. */
    private static RecyclerView tab(CaseDetailsActivity activity, int position) throws Exception {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        // All three checks are needed: the fragment may not exist yet, its view may not be
        // created, and its list may still be empty.
        TestApi.await(() -> activity.pagerAdapter.fragmentsByPosition.get(position) != null
                && activity.pagerAdapter.fragmentsByPosition.get(position).getView() != null
                && ((RecyclerView) activity.pagerAdapter.fragmentsByPosition.get(position).getView()
                        .findViewById(R.id.contentRecyclerView)).getChildCount() > 0);
        return activity.pagerAdapter.fragmentsByPosition.get(position).getView().findViewById(R.id.contentRecyclerView);
    }

    /** The rows on screen: "title=detail", a header's title, or a checklist label with [x] or [ ]. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Only laid-out children are read, so rows off screen are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            CheckBox box = row.findViewById(R.id.checkBox);
            TextView detail = row.findViewById(R.id.detailTextView);
            String title = box != null ? box.getText().toString() : ((TextView) row.findViewById(R.id.titleTextView)).getText().toString();
            // A row with a checkbox is a checklist item, and a row with a detail view gives
            // title=detail. Anything else is read as a header title.
            rows.add(box != null ? title + (box.isChecked() ? " [x]" : " [ ]") : detail != null ? title + "=" + detail.getText() : title);
        }
        return rows;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loanCaseShowsFieldsPartiesAndChecklist() throws Exception {
        CaseDetailsActivity activity = openCase("loan", "LN/2024/0004").get();
        assertEquals("loan", activity.checklistType);
        // Only the first two rows are fixed: the header and the ref no.
        assertEquals(List.of("Case", "Ref no=LN/2024/0004"), rows(tab(activity, 0)).subList(0, 2));
        List<String> general = new ArrayList<>();
        // This reads every entry in the adapter's data, not just the rows on screen, so fields
        // below the visible area still count.
        for (Object row : ((CaseDetailsGeneralFragment) activity.pagerAdapter.fragmentsByPosition.get(0)).adapter.data) {
            general.add(((ReminderEntry) row).title + "=" + ((ReminderEntry) row).detail);
        }
        // containsAll ignores order and extra fields, and the list itself is the failure message.
        assertTrue(general.toString(), general.containsAll(List.of("Open date=19/02/2024", "Project=Putra Heights",
                "Developer=Eco Builders Bhd", "State=Selangor", "Price=RM 284,000.00", "Bank=Maybank")));

        // One party appears under both Purchasers and Borrowers, so the same row text can repeat
        // across sections.
        assertEquals(List.of("Purchasers", "Hafiz Abdullah=800921-10-0021", "Borrowers", "Hafiz Abdullah=800921-10-0021",
                "Ravi Tan=740315-12-0015", "Vendors", "Siti Lim=691010-11-0010"), rows(tab(activity, 1)));
        assertEquals(List.of("Letter of Offer [x]", "Stamp Duty [x]", "Loan Disbursement [ ]"), rows(tab(activity, 2)));
    }

    @Test
    public void snpCaseShowsFieldsPartiesAndChecklistAlsoAfterRecreate() throws Exception {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<CaseDetailsActivity> controller = openCase("snp", "SP/2024/0004");
        assertEquals("snp", controller.get().checklistType);
        List<String> general = rows(tab(controller.get(), 0));
        assertTrue(general.toString(), general.contains("Ref no=SP/2024/0004") && general.contains("Open date=23/02/2024"));
        assertEquals(List.of("SPA Signed [x]", "Consent [x]", "Completion [ ]"), rows(tab(controller.get(), 2)));
        // recreate destroys and rebuilds the activity. The parties tab is opened only afterwards,
        // so it must fill in the new instance.
        controller.recreate();
        assertEquals(List.of("Purchasers", "Priya Kumar=630404-13-0004", "Vendors", "Hafiz Wong=720113-10-0013"),
                rows(tab(controller.get(), 1)));
    }

    @Test
    public void tappingPartyOpensCustomerDetails() throws Exception {
        CaseDetailsActivity activity = openCase("loan", "LN/2024/0004").get();
        RecyclerView parties = tab(activity, 1);
        // The row to click is found by its position among the visible rows.
        parties.getChildAt(rows(parties).indexOf("Siti Lim=691010-11-0010")).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseDetailsCustomerDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The party's id number travels as arg_selected_nric.
        assertEquals("691010-11-0010", intent.getStringExtra("arg_selected_nric"));

        Activity customer = Robolectric.buildActivity(CaseDetailsCustomerDetailsActivity.class, intent).setup().get();
        assertEquals("Siti Lim", text(customer, R.id.nameTextView));
        assertEquals("siti.lim@mail.example", text(customer, R.id.emailTextView));
        assertEquals("019-163 1333", text(customer, R.id.contactTextView));
        assertEquals("12, Jalan Cempaka 5, Johor", text(customer, R.id.addressTextView));
    }

    @Test
    public void tappingCheckedSectionListsItsRemarksAndUncheckedOpensNothing() throws Exception {
        CaseDetailsActivity activity = openCase("loan", "LN/2024/0004").get();
        RecyclerView checklist = tab(activity, 2);
        checklist.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaseDetailsChecklistRemarkActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("L004-C1", intent.getStringExtra("arg_checklist_id"));
        assertEquals("loan", intent.getStringExtra("arg_checklist_type"));

        Activity remarks = Robolectric.buildActivity(CaseDetailsChecklistRemarkActivity.class, intent).setup().get();
        // The main looper is idled once so the remarks list is laid out before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Documents received from client.=Kavitha · 20/02/2024"),
                rows(remarks.findViewById(R.id.contentRecyclerView)));

        // The third row is unchecked, so tapping it starts no activity and the next started intent
        // is null.
        checklist.getChildAt(2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
