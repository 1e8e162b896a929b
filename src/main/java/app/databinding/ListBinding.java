/*
 * Looks up the list layout's recycler, swipe-refresh and status views once by id, so fragments
 * reach them as fields.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bps.my.hafezlegalsuperadmin.R;
import dte.my.legalsuperadmin.views.StatusView;

/**
 * Views of the case list layout (R.layout.fragment_loan_case_tab).
 */
public final class ListBinding {
    public final View root;
    public final RecyclerView contentRecyclerView;
    public final SwipeRefreshLayout contentSwipeRefresh;
    public final StatusView statusView;

    private ListBinding(View root) {
        this.root = root;
        // findViewById returns null for an id missing from the inflated root, so a different
        // layout leaves that field null without an error.
        this.contentRecyclerView = root.findViewById(R.id.contentRecyclerView);
        this.contentSwipeRefresh = root.findViewById(R.id.contentSwipeRefresh);
        this.statusView = root.findViewById(R.id.statusView);
    }

    /**
     * The only way to build one. It does no inflating, so the caller inflates the root first.
     */
    public static ListBinding bind(View root) {
        return new ListBinding(root);
    }
}
