/*
 * Holds the profile screen's views: a scroll root, name and email labels, password and confirm
 * fields, and an update button. Unlike ListBinding it looks nothing up; the constructor's caller
 * supplies every view.
 */
package app.databinding;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

public final class ProfileBinding {
    public final ScrollView root;
    public final AppCompatEditText confirmEditText;
    public final AppCompatTextView emailTextView;
    public final AppCompatTextView nameTextView;
    public final AppCompatEditText passwordEditText;
    public final AppCompatButton updateButton;

    /**
     * After root, the parameters follow the alphabetical order of their names. Confirm and
     * password share a type, so swapping them still compiles.
     */
    public ProfileBinding(ScrollView root, AppCompatEditText confirmEditText, AppCompatTextView emailTextView,
            AppCompatTextView nameTextView, AppCompatEditText passwordEditText, AppCompatButton updateButton) {
        this.root = root;
        this.confirmEditText = confirmEditText;
        this.emailTextView = emailTextView;
        this.nameTextView = nameTextView;
        this.passwordEditText = passwordEditText;
        this.updateButton = updateButton;
    }
}
