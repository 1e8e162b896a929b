/*
 * Inflates item_header and wraps it in a FrameBinding with kind 0, so callers set the header's
 * text through binding.child.
 */
package app.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FrameBinding;
import bps.my.hafezlegalsuperadmin.R;

/**
 * A section header; binding.child is its title view.
 */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final FrameBinding binding;

    private HeaderViewHolder(View view) {
        super(view);
        // The title view is looked up once per holder, not on every bind; kind is always 0 here.
        binding = new FrameBinding(view, view.findViewById(R.id.titleTextView), 0);
    }

    public static HeaderViewHolder create(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_header, parent, false));
    }
}
