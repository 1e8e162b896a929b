/*
 * Shows Branch rows from Realm as single-choice entries in an SNP case filter dialog, each
 * labelled with the branch's label passed through StringUtils.formatForDisplay with an English
 * locale.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;

import io.realm.RealmResults;

import app.model.Branch;

import util.StringUtils;

import java.util.Locale;

public final class SnpFilterCodeAdapter extends ArrayAdapter<Branch> {
   public final RealmResults<Branch> results;

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // The base adapter inflates or reuses the row and fills text1 with default text; that text
      // is then overwritten from the Realm results.
      View view = super.getView(position, convertView, parent);
      RealmResults<Branch> items = this.results;
      Branch branch = (Branch) items.get(position);
      String label = branch.getLabel();
      Locale locale = Locale.ENGLISH;
      label = StringUtils.formatForDisplay(label, locale);
      ((TextView) view.findViewById(android.R.id.text1)).setText(label);
      return view;
   }

   public SnpFilterCodeAdapter(SnpCaseFilterActivity activity, RealmResults<Branch> results) {
      super(activity, android.R.layout.select_dialog_singlechoice, android.R.id.text1, results);
      this.results = results;
   }
}
