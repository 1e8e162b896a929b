/*
 * Realm model for a labelled price band with a quantity, which formatPriceRange turns into display
 * text using the Malay-Malaysia currency format. The constructor sets only the label, so prices
 * and quantity start at 0.
 */
package app.model;

import io.realm.app_model_PriceRangeRealmProxyInterface;
import io.realm.RealmObject;

import java.text.NumberFormat;
import java.util.Locale;

import io.realm.internal.RealmObjectProxy;
import app.util.NullChecks;

public class PriceRange
extends RealmObject
implements app_model_PriceRangeRealmProxyInterface {
    public String label;
    public double maxPrice;
    public double minPrice;
    public int quantity;

    public PriceRange() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setLabel("");
    }

    /**
     * With no fraction digits, min 1500.6 and max 5000 format as the currency forms of 1501 and
     * 5000 joined by " - ", while max -1.0 gives the 1501 form followed by " and above". A fresh
     * range yields two zero amounts joined by " - ".
     */
    public final String formatPriceRange() {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("ms", "my"));
        currencyFormat.setMaximumFractionDigits(0);
        // A max price of -1 marks a range without an upper bound
        return NullChecks.stringPlus(currencyFormat.format(this.realmGet$minPrice()), this.realmGet$maxPrice() == -1.0 ? " and above" : NullChecks.stringPlus(" - ", currencyFormat.format(this.realmGet$maxPrice())));
    }

    @Override
    public String realmGet$label() {
        return this.label;
    }

    @Override
    public double realmGet$maxPrice() {
        return this.maxPrice;
    }

    @Override
    public double realmGet$minPrice() {
        return this.minPrice;
    }

    @Override
    public int realmGet$quantity() {
        return this.quantity;
    }

    public void setLabel(String string) {
        this.label = string;
    }

    public void setMaxPrice(double d) {
        this.maxPrice = d;
    }

    public void setMinPrice(double d) {
        this.minPrice = d;
    }

    public void setQuantity(int n) {
        this.quantity = n;
    }

    /**
     * Returns label, the same field as realmGet$label.
     */
    public String getValue() {
        return this.label;
    }
}
