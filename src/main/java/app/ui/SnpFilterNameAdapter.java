/*
 * Shows BillingAddress rows from Realm as single-choice entries in an SNP case filter dialog, each
 * labelled with the address's name passed through StringUtils.formatForDisplay with an English
 * locale.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import dte.my.legalsuperadmin.views.SnpCaseFilterActivity;

import io.realm.RealmResults;

import app.model.BillingAddress;

import util.StringUtils;

import java.util.Locale;

public final class SnpFilterNameAdapter extends ArrayAdapter<BillingAddress> {
   public final RealmResults<BillingAddress> results;

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      // The base adapter inflates or reuses the row; its default text1 is then replaced with the
      // formatted name from the Realm results.
      View view = super.getView(position, convertView, parent);
      BillingAddress address = (BillingAddress) this.results.get(position);
      String name = address.getName();
      Locale locale = Locale.ENGLISH;
      name = StringUtils.formatForDisplay(name, locale);
      ((TextView) view.findViewById(android.R.id.text1)).setText(name);
      return view;
   }

   public SnpFilterNameAdapter(SnpCaseFilterActivity activity, RealmResults<BillingAddress> results) {
      super(activity, android.R.layout.select_dialog_singlechoice, android.R.id.text1, results);
      this.results = results;
   }
}
