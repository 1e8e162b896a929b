// Stand-in for Realm (io.realm): a plain ArrayList; the real library's native code cannot load on the JVM under Robolectric.
package io.realm;

import java.util.ArrayList;

/**
 * Always unmanaged; Realm's own can be live.
 */
public class RealmList<E> extends ArrayList<E> {

    /** Returns the first element, or defaultValue when the list is empty. */
    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }
}
