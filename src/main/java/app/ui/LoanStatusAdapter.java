/*
 * Supplies the rows of a single-choice dialog that lists Attribute records from a live Realm
 * result. The platform single-choice row is inflated by the base ArrayAdapter, and getView swaps
 * its text for each record's label passed through formatForDisplay.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.Attribute;

import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;

import io.realm.RealmResults;

import java.util.Locale;

final public class LoanStatusAdapter extends ArrayAdapter<Attribute> {
    public final RealmResults<Attribute> items;

    public LoanStatusAdapter(LoanCaseFilterActivity activity, RealmResults<Attribute> items) {
        super(
                activity,
                android.R.layout.select_dialog_singlechoice,
                android.R.id.text1,
                items
        );
        this.items = items;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        RealmResults<Attribute> realmResults = this.items;
        // Position i reads the same RealmResults the adapter was constructed with, so each row
        // shows the record at that position.
        Attribute every = realmResults.get(i);
        String capitalize = util.StringUtils.formatForDisplay(
                every.getLabel(),
                Locale.ENGLISH
        );
        ((TextView) view2.findViewById(android.R.id.text1)).setText(capitalize);
        return view2;
    }
}
