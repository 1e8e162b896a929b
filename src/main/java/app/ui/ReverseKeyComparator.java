/*
 * Orders Transaction objects by transaction id, in the reverse of CompareUtils.compare's order, by
 * passing the second argument's id first.
 */
package app.ui;

import app.model.Transaction;

import java.util.Comparator;

final public class ReverseKeyComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T transaction, T transaction2) {
        return app.util.CompareUtils.compare(((Transaction) transaction2).getTransactionId(), ((Transaction) transaction).getTransactionId());
    }
}
