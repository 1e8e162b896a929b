/*
 * Handles a tap in a single-choice dialog on the loan case filter screen, copying the chosen
 * record's value into a selection field and closing the dialog. Kind 0 means the items are
 * Attribute records and the value goes to selectedAttribute. Any other kind means Document records
 * and selectedDocument.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Attribute;
import app.model.Document;

import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;

import io.realm.RealmResults;

final public class LoanSingleChoiceListener implements DialogInterface.OnClickListener {
    public final RealmResults<?> items;
    public final LoanCaseFilterActivity activity;

    /**
     * Must match the element type of items, because the cast in onClick is unchecked and a
     * mismatch throws ClassCastException when the element is read.
     */
    public final int kind;

    public LoanSingleChoiceListener(
            RealmResults<?> items, LoanCaseFilterActivity activity, int kind) {
        this.kind = kind;
        this.items = items;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (kind) {
            default: {
                RealmResults<Document> documents = (RealmResults<Document>) this.items;
                LoanCaseFilterActivity filterActivity = this.activity;
                // The tapped index i is used directly as a position in items, so the dialog must
                // list its entries in the same order.
                Document document = documents.get(i);
                // A null element sets the selection field to null rather than throwing.
                filterActivity.selectedDocument = document == null ? null : document.getValue();
                RecyclerView.Adapter<?> adapter = filterActivity.adapter;
                adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
                return;
            }
            case 0: {
                RealmResults<Attribute> attributes = (RealmResults<Attribute>) this.items;
                LoanCaseFilterActivity filterActivity = this.activity;
                Attribute every = attributes.get(i);
                filterActivity.selectedAttribute = every == null ? null : every.getValue();
                RecyclerView.Adapter<?> adapter = filterActivity.adapter;
                adapter.notifyDataSetChanged();
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
