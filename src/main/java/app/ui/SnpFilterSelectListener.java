/*
 * Handles a pick in one of the SNP case filter's single-choice dialogs: the tapped row's id is
 * stored on SnpCaseFilterActivity, the activity's list adapter is refreshed, and the dialog is
 * dismissed. The index fixed at construction tells which row type the results hold and so which
 * selection field is written.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;

import io.realm.RealmResults;

import app.model.BillingAddress;
import app.model.Document;

public final class SnpFilterSelectListener implements DialogInterface.OnClickListener {
   public final int index;
   public final RealmResults results;
   public final SnpCaseFilterActivity activity;

   public SnpFilterSelectListener(RealmResults results, SnpCaseFilterActivity activity, int index) {
      this.index = index;
      this.results = results;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int index = this.index;
      SnpCaseFilterActivity snpCaseFilterActivity = this.activity;

      // Index 0 means the results hold Document rows and sets selectedDocumentId; any other index
      // treats them as BillingAddress rows and sets selectedBillingAddressId.
      if (index != 0) {
         BillingAddress address = (BillingAddress) results.get(which);
         String addressId;
         // A null row stores a null id, clearing that filter.
         if (address == null) {
            addressId = null;
         } else {
            addressId = address.getId();
         }

         snpCaseFilterActivity.selectedBillingAddressId = addressId;
         RecyclerView.Adapter<?> adapter = snpCaseFilterActivity.adapter;
         // notifyDataSetChanged rebinds every row of the filter list so it redraws from the new
         // id.
         adapter.notifyDataSetChanged();
         dialog.dismiss();
      } else {
         Document document = (Document) results.get(which);
         String documentId;
         if (document == null) {
            documentId = null;
         } else {
            documentId = document.getId();
         }

         snpCaseFilterActivity.selectedDocumentId = documentId;
         RecyclerView.Adapter<?> adapter = snpCaseFilterActivity.adapter;
         adapter.notifyDataSetChanged();
         dialog.dismiss();
      }
   }
}
