/*
 * Inflates item_case rows for a RecyclerView and fills four text views per case. A tap anywhere on
 * the row goes to CaseClickListener.openCase with the row's adapter position.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bps.my.hafezlegalsuperadmin.R;

/**
 * One case in a case list: first purchaser, project, state and reference number.
 */
public final class CaseViewHolder extends RecyclerView.ViewHolder {
    public interface CaseClickListener {
        /**
         * Receives getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) for a row whose
         * position is pending or that is being removed.
         */
        void openCase(int position);
    }

    public final TextView titleTextView;
    public final TextView detailTextView;
    public final TextView regionTextView;
    public final TextView numberTextView;

    private CaseViewHolder(View view, CaseClickListener listener) {
        super(view);
        titleTextView = view.findViewById(R.id.titleTextView);
        detailTextView = view.findViewById(R.id.detailTextView);
        regionTextView = view.findViewById(R.id.regionTextView);
        numberTextView = view.findViewById(R.id.numberTextView);
        // The position is read when the click happens, not at bind time, so a recycled holder
        // reports the row it currently shows.
        view.setOnClickListener(v -> listener.openCase(getAdapterPosition()));
    }

    public static CaseViewHolder create(ViewGroup parent, CaseClickListener listener) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // layout params still come from parent.
        return new CaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_case, parent, false), listener);
    }

    /**
     * All four fields are overwritten on every bind, so a recycled row keeps nothing from its
     * previous case; a null text shows as empty.
     */
    public void bind(String name, String subtitle, String region, String number) {
        titleTextView.setText(name);
        detailTextView.setText(subtitle);
        regionTextView.setText(region);
        numberTextView.setText(number);
    }
}
