/*
 * Realm model for a customer keyed by nric as primary key, with key, name, email, contact and
 * address strings that the constructor sets to "". updateFromJson overwrites name, email, contact
 * and address from a JSON response and leaves key and nric untouched.
 */
package app.model;

import io.realm.annotations.PrimaryKey;
import io.realm.app_model_CustomerRealmProxyInterface;
import io.realm.RealmObject;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.internal.RealmObjectProxy;
import app.util.NullChecks;

public class Customer
extends RealmObject
implements app_model_CustomerRealmProxyInterface {
    public String address;
    public String contact;
    public String email;
    public String key;
    public String name;
    /**
     * The constructor does not set nric, so it stays null until setNric is called.
     */
    @PrimaryKey
    public String nric;

    public Customer() {
        // Only a RealmObjectProxy instance gets its object context injected, and that happens before
        // the defaults below are written.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.setKey("");
        this.setName("");
        this.setEmail("");
        this.setContact("");
        this.setAddress("");
    }

    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public String realmGet$contact() {
        return this.contact;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    public void setAddress(String string) {
        this.address = string;
    }

    public void setContact(String string) {
        this.contact = string;
    }

    public void setEmail(String string) {
        this.email = string;
    }

    public void setKey(String string) {
        this.key = string;
    }

    public void setName(String string) {
        this.name = string;
    }

    public void setNric(String string) {
        this.nric = string;
    }

    /**
     * Reads the four keys in order with JSONObject.getString, which throws JSONException when a
     * key is missing; fields already written before the failing key keep their new values.
     */
    public final void updateFromJson(JSONObject jsonObject) throws JSONException {
        // Each value passes through NullChecks.checkNotNullExpressionValue before the cast to
        // String and the setter call.
        Object object = jsonObject.getString("name");
        NullChecks.checkNotNullExpressionValue(object, "response.getString(KEY_NAME)");
        this.setName((String) object);
        object = jsonObject.getString("email");
        NullChecks.checkNotNullExpressionValue(object, "response.getString(KEY_EMAIL)");
        this.setEmail((String) object);
        // Email and contact stored as the text "null" are replaced with "", so {"email":"null"}
        // leaves email empty.
        if (NullChecks.areEqual(this.realmGet$email(), "null")) {
            this.setEmail("");
        }
        object = jsonObject.getString("contact");
        NullChecks.checkNotNullExpressionValue(object, "response.getString(KEY_CONTACT)");
        this.setContact((String) object);
        if (NullChecks.areEqual(this.realmGet$contact(), "null")) {
            this.setContact("");
        }
        // Address gets no such mapping, so the text "null" is kept as it is.
        object = jsonObject.getString("address");
        NullChecks.checkNotNullExpressionValue(object, "response.getString(KEY_ADDRESS)");
        this.setAddress((String) object);
    }
}
