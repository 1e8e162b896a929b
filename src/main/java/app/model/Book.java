/*
 * Realm model for a book-like record keyed by an id primary key that also carries case-file fields
 * such as refNo, lawyer, purchasers and checklistItems. The constructor gives every field that has
 * a setter a default: "" for strings, the construction time for createdAt and publishedAt, and a
 * new empty RealmList for each list. Fields without setters are read only through realmGet$price,
 * realmGet$expiresAt, getSortKey and getFirstItemName, or not at all here.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.app_model_BookRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

import io.realm.internal.RealmObjectProxy;

public class Book
extends RealmObject
implements app_model_BookRealmProxyInterface {
    public String author;
    /**
     * Typed as a list of Customer objects; the constructor starts it as an empty list, and
     * setChapters can swap in another list object.
     */
    public RealmList<Customer> chapters;
    public String body;
    public String category;
    public String code;
    public Date createdAt;
    /**
     * No setter exists for expiresAt, so on a fresh book realmGet$expiresAt returns null until the
     * field is assigned directly.
     */
    public Date expiresAt;
    public String edition;
    public String format;
    public String imageUrl;
    public String isbn;
    public String language;
    public String notes;
    /**
     * No setter exists for price either; it starts at 0.0, which realmGet$price returns for a
     * fresh book.
     */
    public double price;
    public Date publishedAt;
    public String publisher;
    /**
     * Holds Chapter objects, unlike chapters and reviews, which are typed as Customer lists.
     */
    public RealmList<Chapter> relatedItems;
    public String region;
    public RealmList<Customer> reviews;
    public String slug;
    public String summary;
    public String subtitle;
    public String tag;
    public String title;
    public String url;
    public String vendor;
    /**
     * The primary key is not set by the constructor and has no setter here, so it stays null until
     * assigned directly.
     */
    @PrimaryKey
    public String id;
    /**
     * Read by getSortKey; the constructor leaves it null.
     */
    public String refNo;
    /**
     * From lawyer onward, no field has a setter or realmGet$ accessor in this class, and the
     * constructor sets only the three lists purchasers, vendors and checklistItems.
     */
    public String lawyer;
    public String tenure;
    public String encumbered;
    public String state;
    public String geranNo;
    public String lotNo;
    public String developerName;
    public String projectName;
    public String address;
    public String caseAdmin;
    public String inquiryType;
    public String agent;
    public String vendorAgent;
    public String clerk;
    public String bankerNo;
    public String bankerOff;
    public Date casefileOpenDate;
    public Date completedAt;
    public RealmList<Customer> purchasers;
    public RealmList<Customer> vendors;
    public RealmList<Chapter> checklistItems;

    public Book() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setTitle("");
        this.setCode("");
        // createdAt and publishedAt each get their own new Date, so both hold the construction
        // time, may differ slightly, and do not share one Date object.
        this.setCreatedAt(new Date());
        this.setVendor("");
        this.setRegion("");
        this.setCategory("");
        this.setSubtitle("");
        this.setSummary("");
        this.setNotes("");
        this.setSlug("");
        this.setUrl("");
        this.setImageUrl("");
        this.setAuthor("");
        this.setBody("");
        this.setTag("");
        this.setEdition("");
        this.setLanguage("");
        this.setFormat("");
        this.setIsbn("");
        this.setPublisher("");
        this.setPublishedAt(new Date());
        // Each list gets its own empty RealmList, so a fresh book returns an empty list, not null,
        // from realmGet$chapters(), realmGet$reviews() and realmGet$relatedItems().
        this.setChapters(new RealmList<>());
        this.setReviews(new RealmList<>());
        this.setRelatedItems(new RealmList<>());
        // These three lists have no setters in this class, so they are assigned directly; without
        // this, getFirstItemName would throw NullPointerException on a fresh book.
        this.purchasers = new RealmList<>();
        this.vendors = new RealmList<>();
        this.checklistItems = new RealmList<>();
    }

    /**
     * Returns the name of the first purchaser, or null when there is none.
     */
    public final String getFirstItemName() {
        // first(null) returns the supplied null for an empty list instead of throwing; a purchaser
        // whose name is null also yields null.
        Customer customer = this.purchasers.first(null);
        return customer == null ? null : customer.realmGet$name();
    }

    /**
     * Returns refNo, which is null on a fresh book since nothing in this class writes it.
     */
    public String getSortKey() {
        return this.refNo;
    }

    /**
     * Reads the same field as realmGet$title, which the constructor sets to "".
     */
    public String getTitle() {
        return this.title;
    }

    @Override
    public String realmGet$author() {
        return this.author;
    }

    /**
     * The list is returned as a raw RealmList, so callers get no element type from this signature.
     */
    @Override
    public RealmList realmGet$chapters() {
        return this.chapters;
    }

    @Override
    public String realmGet$category() {
        return this.category;
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public Date realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public Date realmGet$expiresAt() {
        return this.expiresAt;
    }

    @Override
    public String realmGet$body() {
        return this.body;
    }

    @Override
    public String realmGet$format() {
        return this.format;
    }

    @Override
    public String realmGet$region() {
        return this.region;
    }

    @Override
    public String realmGet$edition() {
        return this.edition;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    @Override
    public String realmGet$publisher() {
        return this.publisher;
    }

    @Override
    public String realmGet$isbn() {
        return this.isbn;
    }

    @Override
    public String realmGet$language() {
        return this.language;
    }

    @Override
    public String realmGet$notes() {
        return this.notes;
    }

    @Override
    public double realmGet$price() {
        return this.price;
    }

    @Override
    public Date realmGet$publishedAt() {
        return this.publishedAt;
    }

    @Override
    public String realmGet$vendor() {
        return this.vendor;
    }

    @Override
    public RealmList realmGet$relatedItems() {
        return this.relatedItems;
    }

    @Override
    public RealmList realmGet$reviews() {
        return this.reviews;
    }

    @Override
    public String realmGet$slug() {
        return this.slug;
    }

    @Override
    public String realmGet$subtitle() {
        return this.subtitle;
    }

    @Override
    public String realmGet$summary() {
        return this.summary;
    }

    @Override
    public String realmGet$tag() {
        return this.tag;
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    public void setAuthor(String string) {
        this.author = string;
    }

    /**
     * Replaces the list reference itself; elements of the previous list are not copied into the
     * new one.
     */
    public void setChapters(RealmList list) {
        this.chapters = list;
    }

    public void setCategory(String string) {
        this.category = string;
    }

    public void setCode(String string) {
        this.code = string;
    }

    public void setCreatedAt(Date date) {
        this.createdAt = date;
    }

    public void setBody(String string) {
        this.body = string;
    }

    public void setFormat(String string) {
        this.format = string;
    }

    public void setRegion(String string) {
        this.region = string;
    }

    public void setEdition(String string) {
        this.edition = string;
    }

    public void setImageUrl(String string) {
        this.imageUrl = string;
    }

    public void setPublisher(String string) {
        this.publisher = string;
    }

    public void setIsbn(String string) {
        this.isbn = string;
    }

    public void setLanguage(String string) {
        this.language = string;
    }

    public void setNotes(String string) {
        this.notes = string;
    }

    public void setPublishedAt(Date date) {
        this.publishedAt = date;
    }

    public void setVendor(String string) {
        this.vendor = string;
    }

    public void setRelatedItems(RealmList list) {
        this.relatedItems = list;
    }

    public void setReviews(RealmList list) {
        this.reviews = list;
    }

    public void setSlug(String string) {
        this.slug = string;
    }

    public void setSubtitle(String string) {
        this.subtitle = string;
    }

    public void setSummary(String string) {
        this.summary = string;
    }

    public void setTag(String string) {
        this.tag = string;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    public void setUrl(String string) {
        this.url = string;
    }
}
