/*
 * Turns one JSON page of case records into stored Realm objects and returns its paging figures.
 * parsePaginationData runs the whole page in one transaction on the Realm it is given. For each
 * record it builds a Book with purchasers, vendors and checklist chapters, reusing customers,
 * chapters and entries already stored under the same key. Each book is written with
 * copyToRealmOrUpdate. The caller owns the Realm and closes it; beginning the transaction requires
 * that the Realm is not already inside one.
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
import app.model.Book;
import app.model.Chapter;
import app.model.ChapterEntry;
import app.model.Customer;

public final class CaseListParser2 {

  /**
   * Shared instance that the callbacks pass as the parser argument.
   */
  public static final CaseListParser2 INSTANCE = new CaseListParser2();

  /**
   * Immutable page summary compared field by field, including the id set.
   */
  public static final class PaginationData {
    public final int totalRecords;
    public final int totalPages;
    public final int currentPage;
    /**
     * Ids of the books stored from this page, in the order of the data array.
     */
    public final Set<String> dataIds;

    public PaginationData(int totalRecords, int totalPages, int currentPage, Set<String> dataIds) {
      this.totalRecords = totalRecords;
      this.totalPages = totalPages;
      this.currentPage = currentPage;
      this.dataIds = dataIds;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof PaginationData)) {
        return false;
      }
      PaginationData other = (PaginationData) o;
      if (totalRecords != other.totalRecords) {
        return false;
      }
      if (totalPages != other.totalPages) {
        return false;
      }
      if (currentPage != other.currentPage) {
        return false;
      }
      return Objects.equals(dataIds, other.dataIds);
    }

    @Override
    public int hashCode() {
      // Builds the hash as ((r*31 + p)*31 + c)*31 + set hash; e.g. totalRecords 1, totalPages 2,
      // currentPage 3 with an empty set gives 31, then 1023, then 31806, plus 0.
      int result = Integer.hashCode(totalRecords) * 31;
      result = (Integer.hashCode(totalPages) + result) * 31;
      result = (Integer.hashCode(currentPage) + result) * 31;
      return dataIds.hashCode() + result;
    }

    @Override
    public String toString() {
      return "PaginationData(totalRecords=" + totalRecords + ", totalPages=" + totalPages
          + ", currentPage=" + currentPage + ", dataIds=" + dataIds + ')';
    }
  }

  public interface CaseListListener {
    /**
     * In the callbacks here, success true comes with a null errorType and the parsed page, while
     * false comes with SERVER_ERROR and null data.
     */
    void onResult(boolean success, ErrorType errorType, PaginationData data);
  }

  public static PaginationData parsePaginationData(CaseListParser2 parser, Realm innerRealm, String json)
      throws ParseException, JSONException {

    // Opened before the try because if beginning fails there is no transaction for the catch to
    // cancel.
    innerRealm.beginTransaction();
    // A failure anywhere in the page cancels the transaction, so nothing of the page is stored.
    try {

      // parse json
      JSONObject response = new JSONObject(json);

      // getInt throws JSONException when a paging field is missing or not numeric, which aborts
      // the whole page.
      int totalRecords = response.getInt("total_records");
      int totalPages = response.getInt("total_pages");
      int currentPage = response.getInt("current_page");
      JSONArray dataArray = response.getJSONArray("data");

      // A LinkedHashSet keeps the server's order and lists a repeated id only once.
      LinkedHashSet<String> dataIds = new LinkedHashSet<>();
      for (int i = 0; i < dataArray.length(); i++) {
        JSONObject obj = dataArray.getJSONObject(i);
        Book book = new Book();

        // open_date carries the day only in yyyy-MM-dd form, while the timestamps below also need
        // time and a numeric offset such as +0800.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date openDate = dateFormatter.parse(obj.getString("open_date"));
        if (openDate != null) {
          book.casefileOpenDate = openDate;
        }

        SimpleDateFormat dateFormatterTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        book.id = obj.getString("id");
        book.refNo = obj.getString("ref_no");
        book.lawyer = obj.getString("lawyer");
        book.title = obj.getString("title");
        book.tenure = obj.getString("tenure");
        book.encumbered = obj.getString("encumbered");
        book.state = obj.getString("state");
        book.geranNo = obj.getString("geran_no");
        book.lotNo = obj.getString("lot_no");
        book.developerName = obj.getString("developer_name");
        book.projectName = obj.getString("project_name");
        book.address = obj.getString("address");
        book.caseAdmin = obj.getString("admin");
        String dataPrice = obj.getString("price");
        // A non-numeric price throws NumberFormatException, which the catch also turns into a
        // cancelled transaction.
        book.price = Double.parseDouble(dataPrice);
        book.inquiryType = obj.getString("file_type");
        book.agent = obj.getString("agent");
        book.vendorAgent = obj.getString("vendor_agent");
        book.clerk = obj.getString("clerk");
        book.bankerNo = obj.getString("banker");
        book.bankerOff = obj.getString("manager");
        Date createdAt = dateFormatterTime.parse(obj.getString("created_at"));
        if (createdAt != null) {
          book.createdAt = createdAt;
        }
        // completed_at is optional: when absent or JSON null, completedAt stays unset instead of
        // failing the record.
        if (obj.has("completed_at") && !obj.isNull("completed_at")) {
          book.completedAt = dateFormatterTime.parse(obj.getString("completed_at"));
        }

        //purchasers
        book.purchasers.clear();
        JSONArray purchaserArray = obj.getJSONArray("purchasers");
        for (int ii = 0; ii < purchaserArray.length(); ii++) {
          JSONObject partyObj = purchaserArray.getJSONObject(ii);
          String nric = partyObj.getString("nric");

          // look up an already stored customer by NRIC
          Customer customer = innerRealm.where(Customer.class).equalTo("nric", nric).findFirst();
          if (customer == null) {
            customer = new Customer();
            customer.setNric(nric);
          }

          customer.updateFromJson(partyObj);
          book.purchasers.add(customer);
        }

        //vendors
        book.vendors.clear();
        JSONArray vendorArray = obj.getJSONArray("vendors");
        for (int ii = 0; ii < vendorArray.length(); ii++) {
          JSONObject partyObj = vendorArray.getJSONObject(ii);
          String nric = partyObj.getString("nric");
          // The same lookup as for purchasers, so a person listed as both purchaser and vendor
          // resolves to one stored Customer.
          Customer customer = innerRealm.where(Customer.class).equalTo("nric", nric).findFirst();

          if (customer == null) {
            customer = new Customer();
            customer.setNric(nric);
          }

          customer.updateFromJson(partyObj);
          book.vendors.add(customer);

        }
        //checklist
        book.checklistItems.clear();
        JSONArray checkListArray = obj.getJSONArray("checklist");
        for (int ii = 0; ii < checkListArray.length(); ii++) {
          JSONObject chapterObj = checkListArray.getJSONObject(ii);
          String checkListId = chapterObj.getString("id");
          // Chapters are keyed by checklist id, so a later page or refresh updates the same stored
          // chapter.
          Chapter chapter = innerRealm.where(Chapter.class).equalTo("id", checkListId).findFirst();

          if (chapter == null) {

            chapter = new Chapter();
            chapter.id = checkListId;

            // not existing previously
          }

          chapter.setName(chapterObj.getString("title"));
          chapter.setPosition(chapterObj.getInt("sort"));
          // Clear existing entries in the chapter
          chapter.entries.clear();

          // Process remarks and add them to chapter.entries
          JSONArray remarksArray = chapterObj.getJSONArray("remarks");
          for (int jj = 0; jj < remarksArray.length(); jj++) {
            JSONObject remarkObj = remarksArray.getJSONObject(jj);
            String remarkId = remarkObj.getString("id");
            // Entries are matched by remark id, so re-sent remarks are updated in place.
            ChapterEntry entryObj = innerRealm.where(ChapterEntry.class).equalTo("id", remarkId).findFirst();
            if (entryObj == null) {
              entryObj = new ChapterEntry();
              entryObj.id = remarkId;
            }

            entryObj.setCode(remarkObj.getString("remarks"));
            entryObj.setClerk(remarkObj.getString("clerk"));

            // Parse created_at to a date and set it
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            Date entryDate = dateFormat.parse(remarkObj.getString("created_at"));
            if (entryDate != null) {
              entryObj.setDate(entryDate);
            }

            // Add the entry to chapter's entries
            chapter.entries.add(entryObj);
          }

          book.checklistItems.add(chapter);
        }

        // insert parent after finished
        innerRealm.copyToRealmOrUpdate(book);


        // The id is recorded only after its book was written, so dataIds lists only stored
        // records.
        dataIds.add(book.id);

      }

      // Committing once after every record makes the page all-or-nothing.
      innerRealm.commitTransaction();

      PaginationData paginationData = new PaginationData(totalRecords, totalPages, currentPage, dataIds);

      return paginationData;
    } catch (Exception e) {
      // Rolls back every book of this page; rethrowing lets the callbacks report SERVER_ERROR, and
      // the declared throws suffice because only ParseException, JSONException or unchecked
      // exceptions can reach here.
      innerRealm.cancelTransaction();
      throw e;
    }
  }
}
