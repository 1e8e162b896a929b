/*
 * Inflates item_checklist rows whose CheckBox shows an item's label and checked state. A tap on
 * the row goes to Listener.onItemClick with the current adapter position.
 */
package app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ChecklistItem;
import bps.my.hafezlegalsuperadmin.R;

/**
 * A checklist row: its label, ticked when the item is checked.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public interface Listener {
        void onItemClick(int position);
    }

    public final CheckBox checkBox;

    private ItemViewHolder(View view, Listener listener) {
        super(view);
        checkBox = view.findViewById(R.id.checkBox);
        // The position is read at tap time, so a recycled holder reports its current row, or
        // NO_POSITION (-1) while the row is being removed.
        view.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
    }

    public static ItemViewHolder create(ViewGroup parent, Listener listener) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist, parent, false), listener);
    }

    public void bind(ChecklistItem item) {
        checkBox.setText(item.label);
        // The checked state is set from the model on every bind, so a recycled row drops any tick
        // left from its previous item.
        checkBox.setChecked(item.checked);
    }
}
