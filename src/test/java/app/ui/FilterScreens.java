/*
 * Helpers that drive a case filter screen in Robolectric tests. `row` scrolls the filter
 * RecyclerView and idles the main looper so a bound view holder exists, and `shown`, `pick` and
 * `pickDate` all start from it. `apply` presses Apply, compares every string extra of the started
 * intent with the expected map, then builds `FilterResultsActivity` from that same intent and
 * waits until it leaves LOADING. Callers make their picks first, because Apply sends whatever the
 * rows hold at that moment.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.TestApi;
import bps.my.hafezlegalsuperadmin.R;
import dte.my.legalsuperadmin.views.FilterResultsActivity;
import dte.my.legalsuperadmin.views.StatusView;

/** Drives a case filter screen as a person would: tap a row, choose in its dialog, press Apply. */
final class FilterScreens {
    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private FilterScreens() {
    }

    /** The row at position, scrolled into view. */
    static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.filterRecyclerView);
        // `scrollToPosition` only asks for a layout, and idling the looper runs it; without the
        // idle `findViewHolderForAdapterPosition` can return null and the next line throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The choice that the row at position shows. */
    static String shown(Activity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.filterValueTextView)).getText().toString();
    }

    /** Taps the row, then item of the single-choice dialog it opens. */
    static void pick(Activity screen, int position, int item) {
        row(screen, position).performClick();
        // Reads the dialog the click just opened, so the row must open a list-style AlertDialog,
        // not some other dialog.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // `performItemClick` needs a view, so the adapter builds one for the item; the item index
        // is passed as both position and id.
        items.performItemClick(items.getAdapter().getView(item, null, items), item, item);
        // Lets the dialog's choice reach the row before a later `shown` reads its text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the date row, sets the picker to year-month-day and presses OK. */
    static void pickDate(Activity screen, int position, int year, int month, int day) {
        row(screen, position).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so callers pass calendar months: `pickDate(..., 2025,
        // 1, 1)` sets month 0, which the loan test then reads back as "2025-01-01".
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button's click reaches the listener through the looper
    }

    /** Presses Apply, checks the extras it sends, then opens the results and waits for them. */
    static FilterResultsActivity apply(Activity screen, Map<String, String> extras) throws InterruptedException {
        // Flushes pending row updates so Apply reads the latest choices.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.action_apply).performClick(); // the Apply button in the action bar
        // This consumes the started intent; if Apply started nothing it is null and the next line
        // throws.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        Map<String, String> sent = new HashMap<>();
        // `getStringExtra` gives null for any non-String extra, so such an extra makes the
        // equality below fail.
        for (String name : intent.getExtras().keySet()) {
            sent.put(name, intent.getStringExtra(name));
        }
        // Map equality is exact, so a missing key or an unexpected one fails; rows left untouched
        // must send no extra at all.
        assertEquals(extras, sent);
        FilterResultsActivity results = Robolectric.buildActivity(FilterResultsActivity.class, intent).setup().get();
        // Waiting only for LOADING to end means callers may find either a filled list or a
        // NO_RECORDS status.
        TestApi.await(() -> results.binding.statusView.getStatus() != StatusView.StatusKind.LOADING);
        return results;
    }
}
