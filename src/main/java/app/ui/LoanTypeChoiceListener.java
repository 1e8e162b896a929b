/*
 * Handles a tap in a single-choice dialog on the loan case filter screen, writing the chosen
 * record's value into one of the screen's selection fields and dismissing the dialog. Kind 0 means
 * the items are BillingAddress records and the value goes to selectedBillingAddress. Every other
 * kind means PriceRange records and selectedPriceRange.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BillingAddress;
import app.model.PriceRange;

import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;

import io.realm.RealmResults;

final public class LoanTypeChoiceListener implements DialogInterface.OnClickListener {
    public final RealmResults<?> items;
    public final LoanCaseFilterActivity activity;

    /**
     * Must agree with the element type of items. The cast in onClick is unchecked, so a mismatch
     * throws ClassCastException when the element is read.
     */
    public final int kind;

    public LoanTypeChoiceListener(RealmResults<?> items, LoanCaseFilterActivity activity, int kind) {
        this.kind = kind;
        this.items = items;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            case 0: {
                RealmResults<BillingAddress> addresses = (RealmResults<BillingAddress>) this.items;
                LoanCaseFilterActivity filterActivity = this.activity;
                // Index i is the dialog position and is used directly in items, so the dialog must
                // list entries in the same order. A null element clears the field.
                BillingAddress billingAddress = addresses.get(i);
                filterActivity.selectedBillingAddress = billingAddress == null ? null : billingAddress.getValue();
                RecyclerView.Adapter<?> adapter = filterActivity.adapter;
                // Refreshing before dismissing lets the filter list redraw with the new choice.
                adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
                return;
            }
            default: {
                RealmResults<PriceRange> priceRanges = (RealmResults<PriceRange>) this.items;
                LoanCaseFilterActivity filterActivity = this.activity;
                PriceRange priceRange = priceRanges.get(i);
                filterActivity.selectedPriceRange = priceRange == null ? null : priceRange.getValue();
                RecyclerView.Adapter<?> adapter = filterActivity.adapter;
                adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
