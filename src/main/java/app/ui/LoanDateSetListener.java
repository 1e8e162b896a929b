/*
 * Stores the date picked in a date dialog on the loan case filter screen, as the start or the end
 * of its range according to the flag given at construction. It then redraws the screen's list so
 * the new date shows.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

final public class LoanDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final boolean isStart;
    public final LoanCaseFilterActivity activity;

    public LoanDateSetListener(boolean isStart, LoanCaseFilterActivity activity) {
        this.isStart = isStart;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        boolean isStart = this.isStart;
        LoanCaseFilterActivity loanCaseFilterActivity = this.activity;
        Calendar instance = GregorianCalendar.getInstance();
        // Months are zero-based in both DatePicker and Calendar, so month passes through
        // unchanged, and the time of day is set to 00:00:00.
        instance.set(year, month, day, 0, 0, 0);
        if (isStart) {
            loanCaseFilterActivity.startDate = new Date(instance.getTimeInMillis());
        } else {
            loanCaseFilterActivity.endDate = new Date(instance.getTimeInMillis());
        }
        RecyclerView.Adapter<?> adapter = loanCaseFilterActivity.adapter;
        adapter.notifyDataSetChanged();
    }
}
