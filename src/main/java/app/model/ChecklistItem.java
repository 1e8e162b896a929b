/*
 * Immutable value holding a checklist id, label and checked flag; checklistId goes through
 * NullChecks.checkNotNullParameter before it is stored, while label is stored unchecked.
 */
package app.model;

import app.util.NullChecks;

public final class ChecklistItem {
    public final String checklistId;
    public final boolean checked;
    public final String label;
    public ChecklistItem(String checklistId, String label, boolean checked) {
        NullChecks.checkNotNullParameter(checklistId, "checklistId");
        this.checklistId = checklistId;
        this.label = label;
        this.checked = checked;
    }

}
