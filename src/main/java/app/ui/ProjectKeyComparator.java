/*
 * Compares objects cast to Transaction by sort key, passing them to CompareUtils second-first to
 * reverse its order.
 */
package app.ui;

import app.model.Transaction;
import app.util.CompareUtils;

import java.util.Comparator;

// Orders by descending sort key.
public final class ProjectKeyComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return CompareUtils.compare(((Transaction) second).getSortKey(), ((Transaction) first).getSortKey());
   }
}
