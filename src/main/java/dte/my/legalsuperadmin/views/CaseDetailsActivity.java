package dte.my.legalsuperadmin.views;

import androidx.appcompat.app.AppCompatActivity;

public class CaseDetailsActivity extends AppCompatActivity {
    public String checklistType;
}
