/*
 * Maps each failure kind to a string resource that getMessage resolves. CUSTOM shares
 * SERVER_ERROR's resource.
 */
package app.account;

import android.content.Context;

import bps.my.hafezlegalsuperadmin.R;

/**
 * Why a request failed. CUSTOM means the server sent its own message, which callers show instead.
 */
public enum ErrorType {
    WAN_FAIL(R.string.error_wan_fail),
    SERVER_ERROR(R.string.error_server),
    CUSTOM(R.string.error_server);

    private final int messageId;

    ErrorType(int messageId) {
        this.messageId = messageId;
    }

    /**
     * Resolved through the given Context, so the text follows that context's locale.
     */
    public String getMessage(Context context) {
        return context.getString(messageId);
    }
}
