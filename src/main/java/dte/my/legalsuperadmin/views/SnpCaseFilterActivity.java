package dte.my.legalsuperadmin.views;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import app.base.DialogHost;

public class SnpCaseFilterActivity extends AppCompatActivity implements DialogHost {
    public static final int FILTER_FLAG = 0;

    public RecyclerView.Adapter<?> adapter;
    public Date startDate;
    public Date endDate;
    public String selectedFilter;
    public String type;
    public String selectedDocumentId;
    public String selectedBillingAddressId;
    public String selectedResourceItemId;
    public String selectedBranchId;
}
