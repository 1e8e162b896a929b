/*
 * Builds a screen of SNP case filters as rows of a FilterRowsAdapter that shares this activity's
 * Realm, and sends the chosen values to showResults when Apply is tapped. Each row gets a supplier
 * that reads one of the public fields below at the moment it is called. It also gets factories
 * that turn the row's Realm results into a list adapter and a click listener, and those listeners
 * receive this activity and a small index. The Realm lives from onCreate to onDestroy.
 */
package dte.my.legalsuperadmin.views;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.base.DialogHost;
import app.model.BillingAddress;
import app.model.Branch;
import app.model.Document;
import app.model.Nature;
import app.model.PriceRange;
import app.model.ResourceItem;
import app.ui.CaseFilterSelectListener;
import app.ui.DialogClickListener;
import app.ui.DialogClickListener2;
import app.ui.SnpDateSetListener;
import app.ui.SnpFilterCodeAdapter;
import app.ui.SnpFilterItemAdapter;
import app.ui.SnpFilterLabelAdapter;
import app.ui.SnpFilterNameAdapter;
import app.ui.SnpFilterSelectListener;
import app.ui.SnpFilterTextAdapter;
import bps.my.hafezlegalsuperadmin.R;
import io.realm.Realm;
import io.realm.RealmResults;

/**
 * SNP case filters, one row each; Apply lists the matching SNP cases in FilterResultsActivity.
 */
public class SnpCaseFilterActivity extends AppCompatActivity implements DialogHost {
    public RecyclerView.Adapter<?> adapter;
    /**
     * These are the current filter values, null until set. The row suppliers read them each time
     * they are called, so a row shows whatever is held then, and Apply sends all of them.
     */
    public Date startDate;
    public Date endDate;
    public String selectedPriceRange;
    public String type;
    public String selectedDocumentId;
    public String selectedBillingAddressId;
    public String selectedResourceItemId;
    public String selectedBranchId;

    /**
     * This is opened in onCreate before the adapter that receives it is built, and closed in
     * onDestroy.
     */
    private Realm realm;
    /**
     * This is the same object as adapter, kept with its own type so price and showResults can be
     * called. The price-range supplier reads this field, so it works only after the assignment in
     * onCreate has finished.
     */
    private FilterRowsAdapter rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // The start date row uses SnpDateSetListener with true and the end date row with false.
        // Only the nature row uses a plain single-choice ArrayAdapter over the names.
        adapter = rows = new FilterRowsAdapter(this, realm)
                .date(R.string.filter_start_date, () -> startDate, new SnpDateSetListener(true, this))
                .date(R.string.filter_end_date, () -> endDate, new SnpDateSetListener(false, this))
                .choice(R.string.filter_price_range, () -> rows.price(selectedPriceRange), PriceRange.class,
                        results -> new SnpFilterTextAdapter(this, results),
                        results -> new DialogClickListener(results, this, 1))
                .choice(R.string.filter_nature, () -> type, Nature.class,
                        natureResults -> new ArrayAdapter<>(this, android.R.layout.select_dialog_singlechoice,
                                names(natureResults)),
                        natureResults -> new DialogClickListener2(natureResults, this, 1))
                .choice(R.string.filter_document, () -> selectedDocumentId, Document.class,
                        results -> new SnpFilterItemAdapter(this, results),
                        results -> new SnpFilterSelectListener(results, this, 0))
                .choice(R.string.filter_billing_address, () -> selectedBillingAddressId, BillingAddress.class,
                        results -> new SnpFilterNameAdapter(this, results),
                        results -> new SnpFilterSelectListener(results, this, 1))
                .choice(R.string.filter_resource_item, () -> selectedResourceItemId, ResourceItem.class,
                        results -> new SnpFilterLabelAdapter(this, results),
                        results -> new CaseFilterSelectListener(results, this, 0))
                .choice(R.string.filter_branch, () -> selectedBranchId, Branch.class,
                        results -> new SnpFilterCodeAdapter(this, results),
                        results -> new CaseFilterSelectListener(results, this, 1))
                .show(R.string.filter_snp_title);
    }

    /**
     * Names are copied in result order, so position i in the dialog is the same record as position
     * i in the results given to DialogClickListener2. Empty results give an empty list.
     */
    private static List<String> names(RealmResults<Nature> natures) {
        List<String> names = new ArrayList<>();
        for (Nature nature : natures) {
            names.add(nature.name);
        }
        return names;
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.case_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Apply item is handled here; every other item goes to the base class.
        if (item.getItemId() != R.id.action_apply) {
            return super.onOptionsItemSelected(item);
        }
        // Keys and values alternate, and dates pass through FilterRowsAdapter.day. Unset filters
        // are sent as null, so every key is always present.
        rows.showResults("snp",
                "start_date", FilterRowsAdapter.day(startDate),
                "end_date", FilterRowsAdapter.day(endDate),
                "price_range", selectedPriceRange,
                "type", type,
                "document", selectedDocumentId,
                "billing_address", selectedBillingAddressId,
                "resource_item", selectedResourceItemId,
                "branch", selectedBranchId);
        return true;
    }
}
