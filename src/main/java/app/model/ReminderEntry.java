/*
 * Immutable value with a title, detail and integer type; title passes through
 * NullChecks.checkNotNullParameter and type through RequestUtils.validate before each is stored,
 * while detail is stored unchecked.
 */
package app.model;

import app.net.RequestUtils;
import app.util.NullChecks;

public final class ReminderEntry {
    public final String detail;
    public final String title;
    public final int type;

    public ReminderEntry(String title, String detail, int type) {
        NullChecks.checkNotNullParameter(title, "title");
        this.title = title;
        this.detail = detail;
        RequestUtils.validate(type, "type");
        this.type = type;
    }

}
