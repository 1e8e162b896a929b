/*
 * Turns one JSON page of cases into realm objects and reports the page's counters. parse opens a
 * write transaction on the given realm and builds a Transaction for each element of data. It
 * attaches purchasers, borrowers and vendors, found or created by nric, and checklist sections
 * with their remark entries, found or created by id, then writes each case with
 * copyToRealmOrUpdate. The commit happens only after the whole array is read, and the callbacks
 * hand the resulting PaginationData to a ResultListener.
 */
package app.fenberel;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.account.ErrorType;
import app.model.Customer;
import app.model.Section;
import app.model.SectionEntry;
import app.model.Transaction;

public final class CaseListParser {
    /**
     * Shared instance that the callbacks pass as the first argument of parse.
     */
    public static final CaseListParser INSTANCE = new CaseListParser();

    /**
     * The callbacks call onResult with true, a null error type and the page data after a page is
     * stored, and with false, SERVER_ERROR and null data on every failure.
     */
    public interface ResultListener {
        void onResult(boolean success, ErrorType errorType, PaginationData paginationData);
    }

    /**
     * Holds the page counters exactly as the server sent them, plus the ids of the cases stored
     * from that page in array order.
     */
    public static final class PaginationData {
        public final int totalRecords;
        public final int totalPages;
        public final int currentPage;
        public final Set<String> dataIds;

        public PaginationData(int totalRecords, int totalPages, int currentPage, Set<String> dataIds) {
            this.totalRecords = totalRecords;
            this.totalPages = totalPages;
            this.currentPage = currentPage;
            this.dataIds = dataIds;
        }

        /**
         * Two pages are equal when all three counters match and the id sets hold the same ids; set
         * equality ignores order.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PaginationData)) {
                return false;
            }
            PaginationData otherData = (PaginationData) other;
            if (this.totalRecords != otherData.totalRecords) {
                return false;
            }
            if (this.totalPages != otherData.totalPages) {
                return false;
            }
            if (this.currentPage != otherData.currentPage) {
                return false;
            }
            return Objects.equals(this.dataIds, otherData.dataIds);
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual 31 multiplier. For totals 1 and 2 and page 3 this
            // gives ((1*31+2)*31+3)*31 = 31806, plus the hash of dataIds, and int overflow simply
            // wraps. dataIds must be non-null here, although equals accepts null.
            int i = Integer.hashCode(this.totalRecords) * 31;
            int i2 = Integer.hashCode(this.totalPages);
            int i3 = Integer.hashCode(this.currentPage);
            return this.dataIds.hashCode() + ((i3 + ((i2 + i) * 31)) * 31);
        }

        @Override
        public String toString() {
            StringBuilder q = new StringBuilder("PaginationData(totalRecords=");
            q.append(this.totalRecords);
            q.append(", totalPages=");
            q.append(this.totalPages);
            q.append(", currentPage=");
            q.append(this.currentPage);
            q.append(", dataIds=");
            q.append(this.dataIds);
            q.append(')');
            return q.toString();
        }
    }

    // Parses one page of cases and stores them, with their people and checklists, in a single realm transaction.
    public static final PaginationData parse(CaseListParser parser, Realm realm, String json) throws ParseException, JSONException {
        // A missing required key or wrong JSON type throws JSONException, and a bad date throws
        // ParseException. A non-numeric amount throws NumberFormatException, which is unchecked.
        // Any of these leaves the method before realm.commitTransaction(), and nothing is returned.
        realm.beginTransaction();
        // A failure anywhere in the page cancels the transaction, so nothing of the page is stored.
        try {
            JSONObject listObj = new JSONObject(json);
            // The three counters are read as ints, and a missing key or non-numeric value throws
            // before any case is read.
            int totalRecords = listObj.getInt("total_records");
            int totalPages = listObj.getInt("total_pages");
            int currentPage = listObj.getInt("current_page");
            JSONArray dataArray = listObj.getJSONArray("data");
            // Insertion order follows the data array, and a repeated case id is kept only once:
            // ids a, b, a give [a, b].
            Set dataIds = new LinkedHashSet();
            int len = dataArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = dataArray.getJSONObject(i);
                Transaction transaction = new Transaction();
                Locale locale = Locale.ENGLISH;
                // Plain dates use the first pattern, and timestamps use the second, which ends in
                // a zone offset. Both formatters are created anew for each case.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
                // open_date is required. Trailing text after the date is ignored, because
                // SimpleDateFormat.parse(String) stops as soon as the pattern is matched.
                Date date = simpleDateFormat.parse(obj.getString("open_date"));
                if (date != null) {
                    transaction.openDate = date;
                }
                transaction.id = obj.getString("id");
                transaction.refNo = obj.getString("ref_no");
                transaction.spaLawyer = obj.getString("spa_lawyer");
                transaction.vendorLawyer = obj.getString("vendor_lawyer");
                transaction.title = obj.getString("title");
                transaction.tenure = obj.getString("tenure");
                transaction.encumbered = obj.getString("encumbered");
                transaction.state = obj.getString("state");
                transaction.geranNo = obj.getString("geran_no");
                transaction.lotNo = obj.getString("lot_no");
                transaction.developerName = obj.getString("developer_name");
                transaction.projectName = obj.getString("project_name");
                transaction.address = obj.getString("address");
                transaction.admin = obj.getString("admin");
                transaction.bankRef = obj.getString("bank_ref");
                transaction.bankBranch = obj.getString("bank_branch");
                transaction.bankFacilityType = obj.getString("bank_facility_type");
                transaction.fileType = obj.getString("file_type");
                transaction.bankName = obj.getString("bank_name");
                transaction.agent = obj.getString("agent");
                transaction.vendorAgent = obj.getString("vendor_agent");
                transaction.clerk = obj.getString("clerk");
                transaction.banker = obj.getString("banker");
                transaction.manager = obj.getString("manager");
                String dataLoanAmount = obj.getString("bank_loan_amount");
                transaction.bankLoanAmount = Double.parseDouble(dataLoanAmount);
                String dataPrice = obj.getString("price");
                transaction.price = Double.parseDouble(dataPrice);
                // For these optional dates, an absent key or a JSON null leaves the field unset,
                // while a present value must still match the pattern.
                if (obj.has("letter_instruction_date") && !obj.isNull("letter_instruction_date")) {
                    transaction.letterInstructionDate = simpleDateFormat.parse(obj.getString("letter_instruction_date"));
                }
                if (obj.has("letter_offer_date") && !obj.isNull("letter_offer_date")) {
                    transaction.letterOfferDate = simpleDateFormat.parse(obj.getString("letter_offer_date"));
                }
                Date date2 = simpleDateFormat2.parse(obj.getString("created_at"));
                if (date2 != null) {
                    transaction.createdAt = date2;
                }
                if (obj.has("completed_at") && !obj.isNull("completed_at")) {
                    transaction.completedAt = simpleDateFormat2.parse(obj.getString("completed_at"));
                }
                // Rebuilds the purchaser list from the JSON; borrowers and vendors go through the
                // same lookup-or-create step below.
                transaction.purchasers.clear();
                JSONArray purchaserArray = obj.getJSONArray("purchasers");
                int len2 = purchaserArray.length();
                for (int j = 0; j < len2; j++) {
                    JSONObject purchaserObj = purchaserArray.getJSONObject(j);
                    String nric = purchaserObj.getString("nric");
                    // A customer already stored with this nric is reused, so that person is
                    // updated instead of added again. Otherwise a new unmanaged Customer starts
                    // with only the nric set.
                    Customer purchaser = realm.where(Customer.class).equalTo("nric", nric).findFirst();
                    if (purchaser == null) {
                        purchaser = new Customer();
                        purchaser.setNric(nric);
                    }
                    // This runs inside the open transaction, so any change to an already stored
                    // customer is undone if the page later fails.
                    purchaser.updateFromJson(purchaserObj);
                    transaction.purchasers.add(purchaser);
                }
                transaction.borrowers.clear();
                JSONArray borrowerArray = obj.getJSONArray("borrowers");
                int len3 = borrowerArray.length();
                for (int j = 0; j < len3; j++) {
                    JSONObject borrowerObj = borrowerArray.getJSONObject(j);
                    String nric2 = borrowerObj.getString("nric");
                    Customer borrower = realm.where(Customer.class).equalTo("nric", nric2).findFirst();
                    if (borrower == null) {
                        borrower = new Customer();
                        borrower.setNric(nric2);
                    }
                    borrower.updateFromJson(borrowerObj);
                    transaction.borrowers.add(borrower);
                }
                transaction.vendors.clear();
                JSONArray vendorArray = obj.getJSONArray("vendors");
                int len4 = vendorArray.length();
                for (int j = 0; j < len4; j++) {
                    JSONObject vendorObj = vendorArray.getJSONObject(j);
                    String nric3 = vendorObj.getString("nric");
                    Customer vendor = realm.where(Customer.class).equalTo("nric", nric3).findFirst();
                    if (vendor == null) {
                        vendor = new Customer();
                        vendor.setNric(nric3);
                    }
                    vendor.updateFromJson(vendorObj);
                    transaction.vendors.add(vendor);
                }
                transaction.checklist.clear();
                JSONArray checkListArray = obj.getJSONArray("checklist");
                int len5 = checkListArray.length();
                for (int j = 0; j < len5; j++) {
                    JSONObject checkListObj = checkListArray.getJSONObject(j);
                    String checkListId = checkListObj.getString("id");
                    // Sections are matched by id in the same way. Their entry list is emptied and
                    // refilled, so it ends up holding exactly this remark array, in order.
                    Section section = realm.where(Section.class).equalTo("id", checkListId).findFirst();
                    if (section == null) {
                        section = new Section();
                        section.id = checkListId;
                    }
                    section.setName(checkListObj.getString("title"));
                    // The sort value becomes the section's position and is read as an integer.
                    section.setPosition(checkListObj.getInt("sort"));
                    section.entries.clear();
                    JSONArray remarkListArray = checkListObj.getJSONArray("remarks");
                    int len6 = remarkListArray.length();
                    for (int k = 0; k < len6; k++) {
                        JSONObject remarkObj = remarkListArray.getJSONObject(k);
                        String remarkId = remarkObj.getString("id");
                        // Entries are reused by id like sections, and the remarks text becomes the
                        // entry's code.
                        SectionEntry sectionEntry = realm.where(SectionEntry.class).equalTo("id", remarkId).findFirst();
                        if (sectionEntry == null) {
                            sectionEntry = new SectionEntry();
                            sectionEntry.id = remarkId;
                        }
                        sectionEntry.setCode(remarkObj.getString("remarks"));
                        sectionEntry.setClerk(remarkObj.getString("clerk"));
                        // Remark timestamps use the same pattern as created_at above, through a
                        // new formatter for each remark.
                        Date date3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse(remarkObj.getString("created_at"));
                        if (date3 != null) {
                            sectionEntry.setDate(date3);
                        }
                        section.entries.add(sectionEntry);
                    }
                    transaction.checklist.add(section);
                }
                // Copies the unmanaged case and the objects it links into the realm, updating
                // those already stored. None of it is visible to other realm instances until the
                // commit.
                realm.copyToRealmOrUpdate(transaction);
                // The id is recorded only after its case has been written in this transaction.
                dataIds.add(transaction.id);
            }
            // This is reached only when every case has parsed, and the commit makes the whole page
            // visible at once.
            realm.commitTransaction();
            return new PaginationData(totalRecords, totalPages, currentPage, dataIds);
        } catch (Exception e) {
            // Discards every write of this page, including in-place updates to customers, sections
            // and entries found earlier. Rethrowing the caught Exception still compiles with only
            // ParseException and JSONException declared, because Java rethrows precisely the
            // checked types the try block can throw.
            realm.cancelTransaction();
            throw e;
        }
    }
}
