/*
 * Supplies the rows of a single-choice dialog that lists BillingAddress records from a live Realm
 * result. The base ArrayAdapter inflates the platform single-choice row, and getView then
 * overwrites that row's text with the record's label run through formatForDisplay.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.model.BillingAddress;

import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;

import io.realm.RealmResults;

import java.util.Locale;

final public class LoanSubtypeAdapter extends ArrayAdapter<BillingAddress> {

    public final RealmResults<BillingAddress> items;

    public LoanSubtypeAdapter(LoanCaseFilterActivity activity, RealmResults<BillingAddress> items) {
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
        RealmResults<BillingAddress> realmResults = this.items;
        // Position i indexes the same RealmResults the adapter was built on, so each row's text
        // always comes from the record at that position in the list.
        BillingAddress billingAddress = realmResults.get(i);
        String capitalize = util.StringUtils.formatForDisplay(
                billingAddress.getLabel(),
                Locale.ENGLISH
        );
        ((TextView) view2.findViewById(android.R.id.text1)).setText(capitalize);
        return view2;
    }
}
