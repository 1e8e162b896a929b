/*
 * Shows one customer's details, looked up in Realm by the NRIC extra. When no customer matches,
 * onCreate closes Realm and finishes before any layout is set. Otherwise it fills five TextViews
 * through show and closes Realm only after the last field has been read.
 */
package dte.my.legalsuperadmin.views;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.model.Customer;
import bps.my.hafezlegalsuperadmin.R;
import io.realm.Realm;

/**
 * One stored customer, by the extra arg_selected_nric: name, NRIC, email, contact and address.
 * Finishes at once if no customer has that NRIC.
 */
public class CaseDetailsCustomerDetailsActivity extends AppCompatActivity {
    public Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Realm realm = Realm.getDefaultInstance();
        customer = realm.where(Customer.class).equalTo("nric", getIntent().getStringExtra("arg_selected_nric")).findFirst();
        // Realm is closed here too, so the instance opened above is released on this early exit.
        if (customer == null) {
            realm.close();
            finish();
            return;
        }
        setTitle(R.string.details_customer_title);
        setContentView(R.layout.activity_case_details_customer_details);
        show(R.id.nameTextView, customer.name);
        show(R.id.nricTextView, customer.nric);
        show(R.id.emailTextView, customer.email);
        show(R.id.contactTextView, customer.contact);
        show(R.id.addressTextView, customer.address);
        realm.close(); // after the fields are read: an object of a closed Realm can't be read
    }

    private void show(int viewId, String value) {
        // Null, whitespace-only and the literal text "null" all count as blank; for example "  "
        // shows details_empty_value, while "Ali" is shown as is.
        boolean blank = value == null || value.trim().isEmpty() || "null".equals(value);
        ((TextView) findViewById(viewId)).setText(blank ? getString(R.string.details_empty_value) : value);
    }
}
