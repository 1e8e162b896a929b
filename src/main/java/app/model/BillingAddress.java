/*
 * Realm model for a billing address held as six strings, each set to "" by the constructor.
 * Alongside the realmGet$ accessors it exposes getLabel, getName, getValue and getId, which map
 * onto line1 and state rather than onto fields of those names.
 */
package app.model;

import io.realm.app_model_BillingAddressRealmProxyInterface;
import io.realm.RealmObject;

import io.realm.internal.RealmObjectProxy;

public class BillingAddress
extends RealmObject
implements app_model_BillingAddressRealmProxyInterface {
    public String city;
    public String line1;
    public String line2;
    public String phone;
    public String state;
    public String zip;

    public BillingAddress() {
        // Context injection applies only to RealmObjectProxy instances and runs before the defaults
        // are written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setLine1("");
        this.setLine2("");
        this.setPhone("");
        this.setCity("");
        this.setState("");
        this.setZip("");
    }

    @Override
    public String realmGet$city() {
        return this.city;
    }

    @Override
    public String realmGet$line1() {
        return this.line1;
    }

    @Override
    public String realmGet$line2() {
        return this.line2;
    }

    @Override
    public String realmGet$phone() {
        return this.phone;
    }

    @Override
    public String realmGet$state() {
        return this.state;
    }

    @Override
    public String realmGet$zip() {
        return this.zip;
    }

    public void setCity(String string) {
        this.city = string;
    }

    public void setLine1(String string) {
        this.line1 = string;
    }

    public void setLine2(String string) {
        this.line2 = string;
    }

    public void setPhone(String string) {
        this.phone = string;
    }

    public void setState(String string) {
        this.state = string;
    }

    public void setZip(String string) {
        this.zip = string;
    }

    /**
     * getLabel and getName both return line1, so any caller reading the label or name receives
     * only the first address line.
     */
    public String getLabel() {
        return this.line1;
    }

    public String getName() {
        return this.line1;
    }

    /**
     * getValue and getId both return state; two addresses in the same state, even with different
     * line1 and zip, report the same id.
     */
    public String getValue() {
        return this.state;
    }

    public String getId() {
        return this.state;
    }
}
