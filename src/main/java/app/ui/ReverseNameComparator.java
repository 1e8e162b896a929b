/*
 * Orders Book objects by title, in the reverse of CompareUtils.compare's order, by swapping the
 * arguments.
 */
package app.ui;

import app.model.Book;

import java.util.Comparator;

final public class ReverseNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T book, T book2) {
        return app.util.CompareUtils.compare(((Book) book2).getTitle(), ((Book) book).getTitle());
    }
}
