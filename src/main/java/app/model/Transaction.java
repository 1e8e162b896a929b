/*
 * Realm model for a payment-style transaction keyed by an id primary key, also carrying case-file
 * fields such as refNo, lawyers, bank details and party lists. The constructor gives every field
 * that has a setter a default: "" for strings, the construction time for createdAt and startDate,
 * and a new empty RealmList for items, pendingItems, archivedItems and logs. It also creates the
 * purchasers, borrowers, vendors and checklist lists directly. getFirstItemName and getSortKey
 * read two of the setter-less case-file fields, and getTransactionId reads id.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.app_model_TransactionRealmProxyInterface;

import java.util.Date;

import io.realm.internal.RealmObjectProxy;

public class Transaction
extends RealmObject
implements app_model_TransactionRealmProxyInterface {
    /**
     * No setter exists for amount, so realmGet$amount returns 0.0 on a fresh transaction until the
     * field is assigned directly; fee behaves the same way.
     */
    public double amount;
    /**
     * archivedItems, items and pendingItems are all typed as Customer lists, while logs and
     * checklist hold Section objects.
     */
    public RealmList<Customer> archivedItems;
    public String authCode;
    public String bankCode;
    public String cardHolder;
    public String cardLast4;
    public String cardNumber;
    public String cardType;
    public String city;
    public Date createdAt;
    public String currency;
    /**
     * dueDate has a getter but no setter and is not set by the constructor, so realmGet$dueDate
     * returns null on a fresh transaction; refundedAt and settledAt are alike.
     */
    public Date dueDate;
    public String description;
    public double fee;
    public String ipAddress;
    public RealmList<Customer> items;
    public String label;
    public RealmList<Section> logs;
    public String memo;
    public String merchantCode;
    public String merchantName;
    public String note;
    public String paymentMethod;
    public String paymentRef;
    public String payerName;
    public RealmList<Customer> pendingItems;
    public String receiptNumber;
    public String refundNumber;
    public Date refundedAt;
    public String region;
    public String state;
    public String status;
    public Date settledAt;
    public Date startDate;
    /**
     * Distinct from the id primary key: realmGet$transactionId reads this field, which starts as
     * "", whereas getTransactionId returns id.
     */
    public String transactionId;
    /**
     * The constructor never sets the primary key and no setter exists for it here, so it stays
     * null until assigned directly.
     */
    @PrimaryKey
    public String id;
    /**
     * From refNo down to checklist, no field has a setter or realmGet$ accessor in this class; the
     * constructor sets only the four lists among them, leaving strings and dates null and
     * bankLoanAmount and price at 0.0. refNo is what getSortKey returns.
     */
    public String refNo;
    public String spaLawyer;
    public String vendorLawyer;
    public String title;
    public String tenure;
    public String encumbered;
    public String geranNo;
    public String lotNo;
    public String developerName;
    public String projectName;
    public String address;
    public String admin;
    public String bankRef;
    public String bankBranch;
    public String bankFacilityType;
    public String fileType;
    public String bankName;
    public String agent;
    public String vendorAgent;
    public String clerk;
    public String banker;
    public String manager;
    public double bankLoanAmount;
    public double price;
    public Date openDate;
    public Date letterInstructionDate;
    public Date letterOfferDate;
    public Date completedAt;
    public RealmList<Customer> purchasers;
    public RealmList<Customer> borrowers;
    public RealmList<Customer> vendors;
    public RealmList<Section> checklist;

    public Transaction() {
        // Context injection runs only for a RealmObjectProxy instance and comes before the defaults
        // below.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setTransactionId("");
        this.setMerchantName("");
        // createdAt and startDate get separate Date objects taken at construction, so they may
        // differ slightly and do not share one instance.
        this.setCreatedAt(new Date());
        this.setMerchantCode("");
        this.setReceiptNumber("");
        this.setPaymentMethod("");
        this.setStatus("");
        this.setCardType("");
        this.setCardLast4("");
        this.setPaymentRef("");
        this.setCurrency("");
        this.setDescription("");
        this.setPayerName("");
        this.setBankCode("");
        this.setCardHolder("");
        this.setCardNumber("");
        this.setAuthCode("");
        this.setRefundNumber("");
        this.setMemo("");
        this.setNote("");
        this.setIpAddress("");
        this.setRegion("");
        this.setCity("");
        this.setState("");
        this.setLabel("");
        this.setStartDate(new Date());
        // Each list gets its own instance, so a new transaction's lists start empty and
        // transactions built here share no list objects.
        this.setItems(new RealmList<>());
        this.setPendingItems(new RealmList<>());
        this.setArchivedItems(new RealmList<>());
        this.setLogs(new RealmList<>());
        // These four lists have no setters here and are assigned directly; without purchasers set,
        // getFirstItemName would throw NullPointerException on a fresh transaction.
        this.purchasers = new RealmList<>();
        this.borrowers = new RealmList<>();
        this.vendors = new RealmList<>();
        this.checklist = new RealmList<>();
    }

    /**
     * Returns the name of the first purchaser, or null when there is none.
     */
    public final String getFirstItemName() {
        // first(null) returns the supplied null for an empty purchaser list rather than throwing;
        // a purchaser whose name is null also yields null.
        Customer customer = this.purchasers.first(null);
        return customer == null ? null : customer.realmGet$name();
    }

    /**
     * Returns refNo, which stays null on a fresh transaction because nothing in this class writes
     * it.
     */
    public String getSortKey() {
        return this.refNo;
    }

    /**
     * Returns the id primary key, not the transactionId field; on a fresh transaction this gives
     * null while realmGet$transactionId gives "".
     */
    public String getTransactionId() {
        return this.id;
    }

    @Override
    public double realmGet$amount() {
        return this.amount;
    }

    /**
     * Like the other list accessors, returns a raw RealmList with no element type in its
     * signature.
     */
    @Override
    public RealmList realmGet$archivedItems() {
        return this.archivedItems;
    }

    @Override
    public String realmGet$authCode() {
        return this.authCode;
    }

    @Override
    public String realmGet$bankCode() {
        return this.bankCode;
    }

    @Override
    public String realmGet$cardHolder() {
        return this.cardHolder;
    }

    @Override
    public String realmGet$cardLast4() {
        return this.cardLast4;
    }

    @Override
    public String realmGet$cardNumber() {
        return this.cardNumber;
    }

    @Override
    public String realmGet$cardType() {
        return this.cardType;
    }

    @Override
    public String realmGet$city() {
        return this.city;
    }

    /**
     * In this class returns the stored Date reference itself, so a caller that mutates it changes
     * this object's field.
     */
    @Override
    public Date realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public String realmGet$currency() {
        return this.currency;
    }

    @Override
    public Date realmGet$dueDate() {
        return this.dueDate;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public double realmGet$fee() {
        return this.fee;
    }

    @Override
    public String realmGet$ipAddress() {
        return this.ipAddress;
    }

    @Override
    public RealmList realmGet$items() {
        return this.items;
    }

    @Override
    public String realmGet$label() {
        return this.label;
    }

    @Override
    public RealmList realmGet$logs() {
        return this.logs;
    }

    @Override
    public String realmGet$memo() {
        return this.memo;
    }

    @Override
    public String realmGet$merchantCode() {
        return this.merchantCode;
    }

    @Override
    public String realmGet$merchantName() {
        return this.merchantName;
    }

    @Override
    public String realmGet$note() {
        return this.note;
    }

    @Override
    public String realmGet$paymentMethod() {
        return this.paymentMethod;
    }

    @Override
    public String realmGet$paymentRef() {
        return this.paymentRef;
    }

    @Override
    public String realmGet$payerName() {
        return this.payerName;
    }

    @Override
    public RealmList realmGet$pendingItems() {
        return this.pendingItems;
    }

    @Override
    public String realmGet$receiptNumber() {
        return this.receiptNumber;
    }

    @Override
    public String realmGet$refundNumber() {
        return this.refundNumber;
    }

    @Override
    public Date realmGet$refundedAt() {
        return this.refundedAt;
    }

    @Override
    public String realmGet$region() {
        return this.region;
    }

    @Override
    public String realmGet$state() {
        return this.state;
    }

    @Override
    public String realmGet$status() {
        return this.status;
    }

    @Override
    public Date realmGet$settledAt() {
        return this.settledAt;
    }

    @Override
    public Date realmGet$startDate() {
        return this.startDate;
    }

    @Override
    public String realmGet$transactionId() {
        return this.transactionId;
    }

    /**
     * Replaces the list reference; elements of the old list object are not carried over.
     */
    public void setArchivedItems(RealmList list) {
        this.archivedItems = list;
    }

    public void setAuthCode(String string) {
        this.authCode = string;
    }

    public void setBankCode(String string) {
        this.bankCode = string;
    }

    public void setCardHolder(String string) {
        this.cardHolder = string;
    }

    public void setCardLast4(String string) {
        this.cardLast4 = string;
    }

    public void setCardNumber(String string) {
        this.cardNumber = string;
    }

    public void setCardType(String string) {
        this.cardType = string;
    }

    public void setCity(String string) {
        this.city = string;
    }

    public void setCreatedAt(Date date) {
        this.createdAt = date;
    }

    public void setCurrency(String string) {
        this.currency = string;
    }

    public void setDescription(String string) {
        this.description = string;
    }

    public void setIpAddress(String string) {
        this.ipAddress = string;
    }

    public void setItems(RealmList list) {
        this.items = list;
    }

    public void setLabel(String string) {
        this.label = string;
    }

    public void setLogs(RealmList list) {
        this.logs = list;
    }

    public void setMemo(String string) {
        this.memo = string;
    }

    public void setMerchantCode(String string) {
        this.merchantCode = string;
    }

    public void setMerchantName(String string) {
        this.merchantName = string;
    }

    public void setNote(String string) {
        this.note = string;
    }

    public void setPaymentMethod(String string) {
        this.paymentMethod = string;
    }

    public void setPaymentRef(String string) {
        this.paymentRef = string;
    }

    public void setPayerName(String string) {
        this.payerName = string;
    }

    public void setPendingItems(RealmList list) {
        this.pendingItems = list;
    }

    public void setReceiptNumber(String string) {
        this.receiptNumber = string;
    }

    public void setRefundNumber(String string) {
        this.refundNumber = string;
    }

    public void setRegion(String string) {
        this.region = string;
    }

    public void setState(String string) {
        this.state = string;
    }

    public void setStatus(String string) {
        this.status = string;
    }

    public void setStartDate(Date date) {
        this.startDate = date;
    }

    /**
     * Writes transactionId only; id, the primary key, is untouched by this setter.
     */
    public void setTransactionId(String string) {
        this.transactionId = string;
    }
}
