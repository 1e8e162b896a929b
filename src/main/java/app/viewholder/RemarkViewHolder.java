/*
 * Inflates the item_detail layout also used by CheckViewHolder and shows an entry's title and
 * detail. Gestures go to Listener with the current adapter position: a short tap to onItemClick, a
 * long press to onItemDismissed.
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
 * A title/detail row. A tap is onItemClick, a long press onItemDismissed.
 */
public final class RemarkViewHolder extends RecyclerView.ViewHolder {
    public interface Listener {
        void onItemClick(int position);

        void onItemDismissed(int position);
    }

    public final TextView titleTextView;
    public final TextView detailTextView;

    private RemarkViewHolder(View view, Listener listener) {
        super(view);
        titleTextView = view.findViewById(R.id.titleTextView);
        detailTextView = view.findViewById(R.id.detailTextView);
        // Both handlers read getAdapterPosition during the gesture, so recycled holders report
        // their current row, or NO_POSITION (-1) during removal.
        view.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        view.setOnLongClickListener(v -> {
            listener.onItemDismissed(getAdapterPosition());
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    public static RemarkViewHolder create(ViewGroup parent, Listener listener) {
        return new RemarkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail, parent, false), listener);
    }

    public void bind(ReminderEntry entry) {
        // Both texts are rewritten on every bind, so a recycled row keeps nothing from its
        // previous entry.
        titleTextView.setText(entry.title);
        detailTextView.setText(entry.detail);
    }
}
