// Stand-in for a Realm-generated proxy interface (io.realm): declares the accessors that app.model.Transaction overrides; the real one is produced by the Realm annotation processor.
package io.realm;

import java.util.Date;

/**
 * Getters only, with raw RealmList types; the generated interface also declares a realmSet$ setter
 * per field and element-typed lists.
 */
public interface app_model_TransactionRealmProxyInterface {
    double realmGet$amount();
    RealmList realmGet$archivedItems();
    String realmGet$authCode();
    String realmGet$bankCode();
    String realmGet$cardHolder();
    String realmGet$cardLast4();
    String realmGet$cardNumber();
    String realmGet$cardType();
    String realmGet$city();
    Date realmGet$createdAt();
    String realmGet$currency();
    Date realmGet$dueDate();
    String realmGet$description();
    double realmGet$fee();
    String realmGet$ipAddress();
    RealmList realmGet$items();
    String realmGet$label();
    RealmList realmGet$logs();
    String realmGet$memo();
    String realmGet$merchantCode();
    String realmGet$merchantName();
    String realmGet$note();
    String realmGet$paymentMethod();
    String realmGet$paymentRef();
    String realmGet$payerName();
    RealmList realmGet$pendingItems();
    String realmGet$receiptNumber();
    String realmGet$refundNumber();
    Date realmGet$refundedAt();
    String realmGet$region();
    String realmGet$state();
    String realmGet$status();
    Date realmGet$settledAt();
    Date realmGet$startDate();
    String realmGet$transactionId();
}
