/*
 * Compares objects cast to Book by sort key, passing them to CompareUtils second-first to reverse
 * its order.
 */
package app.ui;

import app.model.Book;
import app.util.CompareUtils;

import java.util.Comparator;

// Orders by descending sort key.
public final class NamedKeyComparator<T> implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return CompareUtils.compare(((Book) second).getSortKey(), ((Book) first).getSortKey());
   }
}
