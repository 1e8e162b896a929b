/*
 * Stores the date picked in a date dialog on the SNP case filter screen, as the start or the end
 * of its range according to the flag given at construction. It then redraws that screen's list so
 * the new date appears.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final public class SnpDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final boolean isStart;
    public final SnpCaseFilterActivity activity;

    public SnpDateSetListener(boolean isStart, SnpCaseFilterActivity activity) {
        this.isStart = isStart;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        boolean isStart = this.isStart;
        SnpCaseFilterActivity snpCaseFilterActivity = this.activity;
        Calendar instance = GregorianCalendar.getInstance();
        // DatePicker and Calendar both count months from zero, so month needs no adjustment, and
        // the time of day is set to 00:00:00.
        instance.set(year, month, day, 0, 0, 0);
        if (isStart) {
            snpCaseFilterActivity.startDate = new Date(instance.getTimeInMillis());
        } else {
            snpCaseFilterActivity.endDate = new Date(instance.getTimeInMillis());
        }
        RecyclerView.Adapter<?> adapter = snpCaseFilterActivity.adapter;
        adapter.notifyDataSetChanged();
    }
}
