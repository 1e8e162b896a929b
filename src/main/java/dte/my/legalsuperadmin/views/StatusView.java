/*
 * Centred text view that shows one fixed message per StatusKind and remembers which kind it shows,
 * so callers can read it back through getStatus.
 */
package dte.my.legalsuperadmin.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import bps.my.hafezlegalsuperadmin.R;

/**
 * Full-screen message shown in place of a list: loading, no records, no network, server error.
 */
public class StatusView extends AppCompatTextView {
    /**
     * Each kind carries the string resource its message comes from.
     */
    public enum StatusKind {
        LOADING(R.string.status_loading_title),
        NO_RECORDS(R.string.status_no_records),
        WAN(R.string.error_wan_fail),
        SERVER(R.string.error_server);

        public final int textId;

        StatusKind(int textId) {
            this.textId = textId;
        }
    }

    private StatusKind status;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is set after super, so it overrides any gravity from the layout attributes.
        setGravity(Gravity.CENTER);
    }

    public StatusKind getStatus() {
        return status;
    }

    public void setStatus(StatusKind status) {
        this.status = status;
        // A null kind clears both the stored status and the text.
        setText(status == null ? null : getContext().getString(status.textId));
    }
}
