/*
 * Shows PriceRange rows from Realm as single-choice entries in an SNP case filter dialog, each
 * labelled with the text from the range's own formatPriceRange, with no further formatting.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;

import io.realm.RealmResults;

import app.model.PriceRange;

public final class SnpFilterTextAdapter extends ArrayAdapter<PriceRange> {
   public final RealmResults<PriceRange> results;

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // super.getView supplies a row with default text, which is replaced right after by the
      // formatted range.
      View view = super.getView(position, convertView, parent);
      PriceRange range = (PriceRange) this.results.get(position);
      ((TextView) view.findViewById(android.R.id.text1)).setText(range.formatPriceRange());
      return view;
   }

   public SnpFilterTextAdapter(SnpCaseFilterActivity activity, RealmResults<PriceRange> results) {
      super(activity, android.R.layout.select_dialog_singlechoice, android.R.id.text1, results);
      this.results = results;
   }
}
