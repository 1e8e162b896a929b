/*
 * Loads one case from Realm in onCreate and turns it into rows for three tabs. generalRows and
 * partyRows build ReminderEntry rows typed header, detail or party, and checklistRows builds
 * ChecklistItem rows. The activity owns the Realm instance until onDestroy, and loan, snp and
 * every row builder read live Realm objects from it. DetailsTabsAdapter rebuilds a tab's rows each
 * time that tab's fragment is instantiated, so every tab shows the case as currently stored.
 */
package dte.my.legalsuperadmin.views;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.model.Book;
import app.model.Chapter;
import app.model.ChecklistItem;
import app.model.Customer;
import app.model.ReminderEntry;
import app.model.Section;
import app.model.Transaction;
import app.ui.CaseDetailsCustomerFragment;
import app.ui.CaseDetailsGeneralFragment;
import app.ui.ChecklistFragment;
import app.ui.MainPagerAdapter;
import app.util.EnumHelper;
import bps.my.hafezlegalsuperadmin.R;
import io.realm.Realm;

/**
 * One loan (Transaction) or SNP (Book) case, by the extras arg_case_id and arg_case_type ("loan" or
 * "snp"): general fields, parties and checklist, one tab each. Finishes at once if the case is not
 * stored.
 */
public class CaseDetailsActivity extends AppCompatActivity {
    /** The case type, "loan" or "snp"; ChecklistFragment passes it on to the remark screen. */
    public String checklistType;
    /**
     * The default Realm instance opened in onCreate; loan and snp are objects of this instance and
     * are read through it until onDestroy closes it.
     */
    public Realm realm;
    /** Exactly one of loan and snp is set once onCreate has found the case. */
    public Transaction loan;
    public Book snp;
    public DetailsTabsAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        String id = getIntent().getStringExtra("arg_case_id");
        checklistType = getIntent().getStringExtra("arg_case_type");
        // Any type except "loan", including a missing extra, is looked up as a Book.
        if ("loan".equals(checklistType)) {
            loan = realm.where(Transaction.class).equalTo("id", id).findFirst();
        } else {
            snp = realm.where(Book.class).equalTo("id", id).findFirst();
        }
        // finish() does not end onCreate, so this return is what keeps the title, layout and pager
        // from being set up without a case.
        if (loan == null && snp == null) {
            finish();
            return;
        }
        // One of the two is non-null here, so whichever was found supplies the reference number
        // used as the title.
        setTitle(loan != null ? loan.refNo : snp.refNo);
        setContentView(R.layout.activity_case_details);
        pagerAdapter = new DetailsTabsAdapter(getSupportFragmentManager());
        // findViewById finds the pager only after setContentView, so this order is required.
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        // Also runs after the early finish, closing the instance opened before the lookup; loan
        // and snp cannot be read after this.
        realm.close();
        super.onDestroy();
    }

    /** Rows of the general tab: the case's fields in groups, each under a header. */
    public List<Object> generalRows() {
        // Every label appears even when it has no value: detail turns null, blank or "null" into
        // the empty-value text, and date passes a null date through to that check.
        List<Object> rows = new ArrayList<>();
        boolean isLoan = loan != null;
        header(rows, R.string.details_group_case);
        detail(rows, R.string.details_ref_no, isLoan ? loan.refNo : snp.refNo);
        // Some fields have different names in the two models, e.g. fileType against inquiryType,
        // so each row picks its field by case type.
        detail(rows, R.string.details_file_type, isLoan ? loan.fileType : snp.inquiryType);
        detail(rows, R.string.details_open_date, date(isLoan ? loan.openDate : snp.casefileOpenDate));
        detail(rows, R.string.details_completed_at, date(isLoan ? loan.completedAt : snp.completedAt));
        detail(rows, R.string.details_admin, isLoan ? loan.admin : snp.caseAdmin);
        detail(rows, R.string.details_clerk, isLoan ? loan.clerk : snp.clerk);
        header(rows, R.string.details_group_property);
        detail(rows, R.string.details_project, isLoan ? loan.projectName : snp.projectName);
        detail(rows, R.string.details_developer, isLoan ? loan.developerName : snp.developerName);
        detail(rows, R.string.details_address, isLoan ? loan.address : snp.address);
        detail(rows, R.string.details_state, isLoan ? loan.state : snp.state);
        detail(rows, R.string.details_title, isLoan ? loan.title : snp.title);
        detail(rows, R.string.details_tenure, isLoan ? loan.tenure : snp.tenure);
        detail(rows, R.string.details_encumbered, isLoan ? loan.encumbered : snp.encumbered);
        detail(rows, R.string.details_geran_no, isLoan ? loan.geranNo : snp.geranNo);
        detail(rows, R.string.details_lot_no, isLoan ? loan.lotNo : snp.lotNo);
        detail(rows, R.string.details_price, money(isLoan ? loan.price : snp.price));
        header(rows, R.string.details_group_people);
        // A loan case lists SPA and vendor lawyers in two rows; an SNP case has one lawyer row.
        if (isLoan) {
            detail(rows, R.string.details_spa_lawyer, loan.spaLawyer);
            detail(rows, R.string.details_vendor_lawyer, loan.vendorLawyer);
        } else {
            detail(rows, R.string.details_lawyer, snp.lawyer);
        }
        detail(rows, R.string.details_agent, isLoan ? loan.agent : snp.agent);
        detail(rows, R.string.details_vendor_agent, isLoan ? loan.vendorAgent : snp.vendorAgent);
        // The bank header always appears. SNP cases fill only the banker and manager rows under
        // it, from bankerNo and bankerOff, while loans add seven bank rows before those two.
        header(rows, R.string.details_group_bank);
        if (isLoan) {
            detail(rows, R.string.details_bank_name, loan.bankName);
            detail(rows, R.string.details_bank_branch, loan.bankBranch);
            detail(rows, R.string.details_bank_facility, loan.bankFacilityType);
            detail(rows, R.string.details_bank_ref, loan.bankRef);
            detail(rows, R.string.details_loan_amount, money(loan.bankLoanAmount));
            detail(rows, R.string.details_letter_instruction, date(loan.letterInstructionDate));
            detail(rows, R.string.details_letter_offer, date(loan.letterOfferDate));
        }
        detail(rows, R.string.details_banker, isLoan ? loan.banker : snp.bankerNo);
        detail(rows, R.string.details_manager, isLoan ? loan.manager : snp.bankerOff);
        return rows;
    }

    /** Rows of the parties tab: a header per group, then one row per person (name over NRIC). */
    public List<Object> partyRows() {
        List<Object> rows = new ArrayList<>();
        // Loans give three groups, with borrowers between purchasers and vendors; SNP cases give
        // two. A group with no customers still shows its header.
        parties(rows, R.string.details_purchasers, loan != null ? loan.purchasers : snp.purchasers);
        if (loan != null) {
            parties(rows, R.string.details_borrowers, loan.borrowers);
        }
        parties(rows, R.string.details_vendors, loan != null ? loan.vendors : snp.vendors);
        return rows;
    }

    /** Rows of the checklist tab: one per section (loan) or chapter (snp) by position, checked if it has remarks. */
    public List<Object> checklistRows() {
        List<Object> rows = new ArrayList<>();
        if (loan != null) {
            // The Realm lists are copied before sorting, so their stored order is untouched.
            // List.sort is stable, so items with equal positions keep their stored order.
            List<Section> sections = new ArrayList<>(loan.checklist);
            sections.sort(Comparator.comparingInt(section -> section.position));
            for (Section section : sections) {
                // Checked means at least one remark entry, e.g. a section with 0 entries gives an
                // unticked row and one with 2 entries a ticked row.
                rows.add(new ChecklistItem(section.id, section.name, !section.entries.isEmpty()));
            }
        } else {
            List<Chapter> chapters = new ArrayList<>(snp.checklistItems);
            chapters.sort(Comparator.comparingInt(chapter -> chapter.position));
            for (Chapter chapter : chapters) {
                rows.add(new ChecklistItem(chapter.id, chapter.name, !chapter.entries.isEmpty()));
            }
        }
        return rows;
    }

    private void header(List<Object> rows, int label) {
        // Header rows carry only a label; their detail is null and their type is TYPE_HEADER.
        rows.add(new ReminderEntry(getString(label), null, EnumHelper.TYPE_HEADER));
    }

    private void detail(List<Object> rows, int label, String value) {
        // For example, null, "  " and the literal text "null" all show details_empty_value. trim
        // is used only for the blank test, so a shown value keeps its spaces.
        boolean blank = value == null || value.trim().isEmpty() || "null".equals(value);
        rows.add(new ReminderEntry(getString(label), blank ? getString(R.string.details_empty_value) : value,
                EnumHelper.TYPE_DETAIL));
    }

    private void parties(List<Object> rows, int label, List<Customer> customers) {
        header(rows, label);
        for (Customer customer : customers) {
            // Name and NRIC are passed as stored, null included; only detail rows get the
            // empty-value text.
            rows.add(new ReminderEntry(customer.name, customer.nric, EnumHelper.TYPE_PARTY));
        }
    }

    private static String date(Date date) {
        // Formats day/month/year with Locale.ENGLISH, so digits stay ASCII whatever the device
        // locale; a null date yields null.
        return date == null ? null : new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(date);
    }

    private static String money(double amount) {
        // The grouping comma and decimal point come from Locale.ENGLISH, e.g. 350000.5 gives "RM
        // 350,000.50" and 0 gives "RM 0.00".
        return String.format(Locale.ENGLISH, "RM %,.2f", amount);
    }

    /**
     * General, parties and checklist tabs. Rows are set as each fragment is instantiated, whether
     * getItem made it or the fragment manager restored it after recreation.
     */
    public class DetailsTabsAdapter extends MainPagerAdapter {
        /**
         * An inner class, so getItem and instantiateItem use the activity's row builders and
         * resources directly.
         */
        public DetailsTabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // 0 is general, 1 is parties, and any other position is checklist; getCount keeps
            // positions within 0 to 2.
            switch (position) {
                case 0:
                    return new CaseDetailsGeneralFragment();
                case 1:
                    return new CaseDetailsCustomerFragment();
                default:
                    return new ChecklistFragment();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
            // Rows are rebuilt from the current case on every call rather than cached. The final
            // branch casts to ChecklistFragment, which holds because getItem makes only these
            // three fragment types.
            if (fragment instanceof CaseDetailsGeneralFragment) {
                ((CaseDetailsGeneralFragment) fragment).setItems(generalRows());
            } else if (fragment instanceof CaseDetailsCustomerFragment) {
                ((CaseDetailsCustomerFragment) fragment).setItems(partyRows());
            } else {
                ((ChecklistFragment) fragment).setItems(checklistRows());
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // case_details_tabs needs at least three entries, or getPageTitle throws
            // ArrayIndexOutOfBoundsException.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResources().getStringArray(R.array.case_details_tabs)[position];
        }
    }
}
