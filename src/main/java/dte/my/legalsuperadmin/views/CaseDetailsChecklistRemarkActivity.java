package dte.my.legalsuperadmin.views;

import androidx.appcompat.app.AppCompatActivity;

public class CaseDetailsChecklistRemarkActivity extends AppCompatActivity {
}
