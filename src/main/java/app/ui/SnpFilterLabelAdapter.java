/*
 * Shows ResourceItem rows from Realm as single-choice entries in an SNP case filter dialog, each
 * labelled with the item's name passed through StringUtils.formatForDisplay with an English
 * locale.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;

import io.realm.RealmResults;

import app.model.ResourceItem;

import util.StringUtils;

import java.util.Locale;

public final class SnpFilterLabelAdapter extends ArrayAdapter<ResourceItem> {
   public final RealmResults<ResourceItem> results;

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // The base adapter inflates or reuses the row and fills text1 with default text; that text
      // is then overwritten from the Realm results at the same position.
      View view = super.getView(position, convertView, parent);
      RealmResults<ResourceItem> items = this.results;
      ResourceItem item = (ResourceItem) items.get(position);
      String name = item.getName();
      Locale locale = Locale.ENGLISH;
      name = StringUtils.formatForDisplay(name, locale);
      ((TextView) view.findViewById(android.R.id.text1)).setText(name);
      return view;
   }

   public SnpFilterLabelAdapter(SnpCaseFilterActivity activity, RealmResults<ResourceItem> results) {
      super(activity, android.R.layout.select_dialog_singlechoice, android.R.id.text1, results);
      this.results = results;
   }
}
