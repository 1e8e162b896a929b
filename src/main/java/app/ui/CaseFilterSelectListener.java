/*
 * Handles a pick in a single-choice filter dialog: the tapped row is looked up in the Realm
 * results, its id is stored on the owning filter screen, that screen's list adapter is refreshed,
 * and the dialog is closed. The index given at construction chooses both the field written and the
 * screen type the host is cast to, so it has to match the host passed in.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;
import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;

import io.realm.RealmResults;

import app.model.Branch;
import app.model.ResourceItem;

import app.base.DialogHost;

public final class CaseFilterSelectListener implements DialogInterface.OnClickListener {
   public final int index;
   public final RealmResults results;
   public final Object host;

   public CaseFilterSelectListener(RealmResults results, DialogHost host, int index) {
      this.index = index;
      this.results = results;
      this.host = host;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int index = this.index;
      Object owner = this.host;

      // Index 0 sets the SNP screen's resource item, 1 sets its branch, and any other value sets
      // the loan screen's resource item; a host of the other screen type throws ClassCastException
      // at the cast.
      switch(index) {
      case 0: {
         ResourceItem item = (ResourceItem) results.get(which);
         String itemId;
         // A null row stores a null id, which clears that selection.
         if (item == null) {
            itemId = null;
         } else {
            itemId = item.getId();
         }

         ((SnpCaseFilterActivity) owner).selectedResourceItemId = itemId;
         RecyclerView.Adapter<?> adapter = ((SnpCaseFilterActivity) owner).adapter;
         // notifyDataSetChanged rebinds every row of the screen's list, so the rows redraw from
         // the updated selected id.
         adapter.notifyDataSetChanged();
         dialog.dismiss();
         break;
      }
      case 1: {
         Branch branch = (Branch) results.get(which);
         String branchId;
         if (branch == null) {
            branchId = null;
         } else {
            branchId = branch.getId();
         }

         ((SnpCaseFilterActivity) owner).selectedBranchId = branchId;
         RecyclerView.Adapter<?> adapter = ((SnpCaseFilterActivity) owner).adapter;
         adapter.notifyDataSetChanged();
         dialog.dismiss();
         break;
      }
      default: {
         ResourceItem item = (ResourceItem) results.get(which);
         String itemId;
         if (item == null) {
            itemId = null;
         } else {
            itemId = item.getId();
         }

         ((LoanCaseFilterActivity) owner).selectedResourceItemId = itemId;
         RecyclerView.Adapter<?> adapter = ((LoanCaseFilterActivity) owner).adapter;
         adapter.notifyDataSetChanged();
         dialog.dismiss();
      }
      }

   }
}
