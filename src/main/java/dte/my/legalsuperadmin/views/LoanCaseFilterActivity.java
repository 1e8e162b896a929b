package dte.my.legalsuperadmin.views;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import app.base.DialogHost;

public class LoanCaseFilterActivity extends AppCompatActivity implements DialogHost {
    public RecyclerView.Adapter<?> adapter;
    public Date startDate;
    public Date endDate;
    public String selectedPriceRange;
    public String selectedBillingAddress;
    public String selectedCategory;
    public String selectedAltBillingAddress;
    public String selectedAttribute;
    public String selectedDocument;
    public String selectedResourceItemId;
}
