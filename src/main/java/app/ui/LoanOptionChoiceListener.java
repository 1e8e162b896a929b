/*
 * Handles a tap in a single-choice dialog on the loan case filter screen by storing the chosen
 * record's value in one of the screen's selection fields, then closing the dialog. The kind code
 * selects both what the items hold and which field receives the value. Kind 0 means Category
 * records and selectedCategory. Any other value means BillingAddress records and
 * selectedAltBillingAddress.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.model.BillingAddress;
import app.model.Category;

import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;

import io.realm.RealmResults;

final public class LoanOptionChoiceListener implements DialogInterface.OnClickListener {
    public final RealmResults<?> items;
    public final LoanCaseFilterActivity activity;

    /**
     * Selects the branch in onClick and must match the element type of items. The cast there is
     * unchecked, so a mismatch throws ClassCastException when the element is read.
     */
    public final int kind;

    public LoanOptionChoiceListener(RealmResults<?> items, LoanCaseFilterActivity loanCaseFilterActivity, int kind) {
        this.kind = kind;
        this.items = items;
        this.activity = loanCaseFilterActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            default: {
                RealmResults<BillingAddress> addresses = (RealmResults<BillingAddress>) this.items;
                LoanCaseFilterActivity filterActivity = this.activity;
                BillingAddress billingAddress = addresses.get(i);
                // If get returns null, the field is set to null, which clears that selection.
                filterActivity.selectedAltBillingAddress = billingAddress == null ? null : billingAddress.getValue();
                RecyclerView.Adapter<?> adapter = filterActivity.adapter;
                // The adapter is refreshed before the dialog is dismissed, so the filter list
                // redraws with the new choice.
                adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
                return;
            }
            case 0: {
                RealmResults<Category> categories = (RealmResults<Category>) this.items;
                LoanCaseFilterActivity filterActivity = this.activity;
                Category category = categories.get(i);
                filterActivity.selectedCategory = category == null ? null : category.getValue();
                RecyclerView.Adapter<?> adapter = filterActivity.adapter;
                adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
