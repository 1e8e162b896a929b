/*
 * Inflates item_detail rows for parties and sends taps to Listener. A tap on the row calls
 * onItemClick and a tap on the detail text calls onSubItemClick, both with the row's current
 * adapter position.
 */
package app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ReminderEntry;
import bps.my.hafezlegalsuperadmin.R;

/**
 * A party row: name over its detail (the NRIC). The row and the detail are both tappable.
 */
public final class CheckViewHolder extends RecyclerView.ViewHolder {
    public interface Listener {
        void onItemClick(int position);

        void onSubItemClick(int position);
    }

    public final TextView titleTextView;
    public final TextView detailTextView;

    private CheckViewHolder(View view, Listener listener) {
        super(view);
        titleTextView = view.findViewById(R.id.titleTextView);
        detailTextView = view.findViewById(R.id.detailTextView);
        view.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        // The detail view's own click listener consumes its taps, so tapping the NRIC calls only
        // onSubItemClick and not onItemClick.
        detailTextView.setOnClickListener(v -> listener.onSubItemClick(getAdapterPosition()));
    }

    public static CheckViewHolder create(ViewGroup parent, Listener listener) {
        return new CheckViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false), listener);
    }

    public void bind(ReminderEntry entry) {
        // Both texts are set on every bind, so a recycled row never keeps another party's name or
        // NRIC.
        titleTextView.setText(entry.title);
        detailTextView.setText(entry.detail);
    }
}
