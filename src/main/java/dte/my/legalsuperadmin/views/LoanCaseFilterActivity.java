/*
 * The loan case filter screen. Its public fields hold the current choices: the row value suppliers
 * read them, and the date and choice listeners are given this activity. On Apply, every choice is
 * passed to FilterRowsAdapter.showResults as a name/value pair; dates are formatted as yyyy-MM-dd
 * and unset choices are dropped. One Realm is opened in onCreate, shared with the rows adapter for
 * its dialog queries and price lookups, and closed in onDestroy.
 */
package dte.my.legalsuperadmin.views;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import app.base.DialogHost;
import app.model.Attribute;
import app.model.BillingAddress;
import app.model.Category;
import app.model.Document;
import app.model.PriceRange;
import app.model.ResourceItem;
import app.ui.CaseFilterSelectListener;
import app.ui.LoanCategoryAdapter;
import app.ui.LoanDateSetListener;
import app.ui.LoanFilterCodeAdapter;
import app.ui.LoanFilterItemAdapter;
import app.ui.LoanFilterNameAdapter;
import app.ui.LoanFilterTextAdapter;
import app.ui.LoanOptionChoiceListener;
import app.ui.LoanSingleChoiceListener;
import app.ui.LoanStatusAdapter;
import app.ui.LoanSubtypeAdapter;
import app.ui.LoanTypeChoiceListener;
import bps.my.hafezlegalsuperadmin.R;
import io.realm.Realm;

/**
 * Loan case filters, one row each; Apply lists the matching loan cases in FilterResultsActivity.
 */
public class LoanCaseFilterActivity extends AppCompatActivity implements DialogHost {
    /**
     * The same object as rows, exposed only as a plain RecyclerView.Adapter.
     */
    public RecyclerView.Adapter<?> adapter;
    /**
     * Null means no date chosen: the row shows "Any" and Apply sends no start_date.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Each selection field follows the same rule: null shows "Any" on its row and leaves its
     * parameter out of the results request.
     */
    public String selectedPriceRange;
    public String selectedBillingAddress;
    public String selectedCategory;
    public String selectedAltBillingAddress;
    public String selectedAttribute;
    public String selectedDocument;
    public String selectedResourceItemId;

    /**
     * Kept open from onCreate to onDestroy because each choice row queries it again whenever it is
     * tapped.
     */
    private Realm realm;
    private FilterRowsAdapter rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // rows is assigned only when the whole chain returns; the price supplier dereferences it,
        // which works because suppliers run only when rows are bound, after onCreate has finished
        // the assignment.
        adapter = rows = new FilterRowsAdapter(this, realm)
                .date(R.string.filter_start_date, () -> startDate, new LoanDateSetListener(true, this))
                .date(R.string.filter_end_date, () -> endDate, new LoanDateSetListener(false, this))
                .choice(R.string.filter_price_range, () -> rows.price(selectedPriceRange), PriceRange.class,
                        results -> new LoanFilterTextAdapter(this, results),
                        results -> new LoanTypeChoiceListener(results, this, 1))
                .choice(R.string.filter_billing_address, () -> selectedBillingAddress, BillingAddress.class,
                        results -> new LoanCategoryAdapter(this, results),
                        results -> new LoanTypeChoiceListener(results, this, 0))
                .choice(R.string.filter_category, () -> selectedCategory, Category.class,
                        results -> new LoanFilterCodeAdapter(this, results),
                        results -> new LoanOptionChoiceListener(results, this, 0))
                .choice(R.string.filter_alt_billing_address, () -> selectedAltBillingAddress, BillingAddress.class,
                        results -> new LoanSubtypeAdapter(this, results),
                        results -> new LoanOptionChoiceListener(results, this, 1))
                .choice(R.string.filter_attribute, () -> selectedAttribute, Attribute.class,
                        results -> new LoanStatusAdapter(this, results),
                        results -> new LoanSingleChoiceListener(results, this, 0))
                .choice(R.string.filter_document, () -> selectedDocument, Document.class,
                        results -> new LoanFilterItemAdapter(this, results),
                        results -> new LoanSingleChoiceListener(results, this, 1))
                .choice(R.string.filter_resource_item, () -> selectedResourceItemId, ResourceItem.class,
                        results -> new LoanFilterNameAdapter(this, results),
                        results -> new CaseFilterSelectListener(results, this, 2))
                .show(R.string.filter_loan_title);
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
        // Only the Apply item is handled here; every other item goes to the default handling.
        if (item.getItemId() != R.id.action_apply) {
            return super.onOptionsItemSelected(item);
        }
        // Each parameter name is followed by its value. The price range is sent as its stored
        // label, not the formatted text its row shows.
        rows.showResults("loan",
                "start_date", FilterRowsAdapter.day(startDate),
                "end_date", FilterRowsAdapter.day(endDate),
                "price_range", selectedPriceRange,
                "billing_address", selectedBillingAddress,
                "alt_billing_address", selectedAltBillingAddress,
                "category", selectedCategory,
                "attribute", selectedAttribute,
                "document", selectedDocument,
                "resource_item", selectedResourceItemId);
        return true;
    }
}
