/*
 * Shows Category rows from Realm as single-choice entries in a loan case filter dialog, each
 * labelled with the category's label passed through StringUtils.formatForDisplay with an English
 * locale.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dte.my.legalsuperadmin.views.LoanCaseFilterActivity;

import io.realm.RealmResults;

import app.model.Category;

import util.StringUtils;

import java.util.Locale;

public final class LoanFilterCodeAdapter extends ArrayAdapter<Category> {
   public final RealmResults<Category> results;

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // The base adapter inflates or reuses the row and fills text1 with default text; that text
      // is then overwritten from the Realm results at the same position.
      View view = super.getView(position, convertView, parent);
      RealmResults<Category> items = this.results;
      Category category = (Category) items.get(position);
      String label = category.getLabel();
      Locale locale = Locale.ENGLISH;
      label = StringUtils.formatForDisplay(label, locale);
      ((TextView) view.findViewById(android.R.id.text1)).setText(label);
      return view;
   }

   public LoanFilterCodeAdapter(LoanCaseFilterActivity activity, RealmResults<Category> results) {
      super(activity, android.R.layout.select_dialog_singlechoice, android.R.id.text1, results);
      this.results = results;
   }
}
