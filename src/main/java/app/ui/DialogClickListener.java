/*
 * Handles a dialog tap in one of two ways chosen by kind, with target and owner cast to different
 * types for each. Kind 0 logs the user out from the profile screen; any other kind applies a
 * chosen price range on the case filter screen.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import app.model.PriceRange;

import dte.my.legalsuperadmin.views.LoginActivity;
import dte.my.legalsuperadmin.views.MainActivity;
import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;

import io.realm.Realm;
import io.realm.RealmResults;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final Object target;
   public final Object owner;
   public final int kind;

   public DialogClickListener(Object target, Object owner, int kind) {
      this.kind = kind;
      this.target = target;
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int index) {
      switch (kind) {
         case 0: {
            MainActivity activity = (MainActivity) this.target;
            ProfileFragment owner = (ProfileFragment) this.owner;
            // Only the four session keys are removed; apply writes the change asynchronously, so
            // the logout does not wait on disk.
            SharedPreferences.Editor editor = activity.getSharedPreferences("legalsuperadmin.session", Context.MODE_PRIVATE).edit();
            editor.remove("access_token");
            editor.remove("expires_in");
            editor.remove("refresh_token");
            editor.remove("token_type");
            editor.apply();
            // Clear every stored table before returning to the login screen.
            Realm realm = Realm.getDefaultInstance();
            // deleteAll is wrapped in a transaction because Realm only allows writes inside one;
            // closing releases the instance taken from getDefaultInstance.
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
            realm.close();
            owner.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            return;
         }
         default: {
            // Here index is the tapped row and must be a valid position in the price range
            // results; a null row clears the selection before the list is redrawn.
            RealmResults realmList = (RealmResults) this.target;
            SnpCaseFilterActivity filterActivity = (SnpCaseFilterActivity) this.owner;
            PriceRange price = (PriceRange) realmList.get(index);
            filterActivity.selectedPriceRange = price == null ? null : price.getValue();
            RecyclerView.Adapter adapter = filterActivity.adapter;
            adapter.notifyDataSetChanged();
            dialog.dismiss();
            return;
         }
      }
   }
}
