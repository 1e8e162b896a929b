/*
 * A case filter screen's rows, kept as three parallel lists (label, value supplier, tap action)
 * that share one index per row. date and choice append a row and return this, so a screen chains
 * its rows and finishes with show, which sets the layout and attaches the adapter. Values are
 * re-read from their suppliers on every bind, so the hosting activity's fields stay the only
 * source of the current choice. showResults turns name/value pairs into the intent that opens
 * FilterResultsActivity. The Realm belongs to the caller and must stay open while a choice dialog
 * can be opened.
 */
package dte.my.legalsuperadmin.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Supplier;

import app.model.PriceRange;
import bps.my.hafezlegalsuperadmin.R;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

/**
 * The rows of a case filter screen: each shows its label and current choice ("Any" when unset)
 * and opens its dialog when tapped. Also builds the results intent.
 */
public final class FilterRowsAdapter extends RecyclerView.Adapter<FilterRowsAdapter.RowHolder> {
    private final Activity activity;
    private final Realm realm;
    /**
     * Row labels as string resource ids; add keeps this list, values and actions the same length
     * and aligned by index.
     */
    private final List<Integer> labels = new ArrayList<>();
    private final List<Supplier<String>> values = new ArrayList<>();
    private final List<Runnable> actions = new ArrayList<>();

    public FilterRowsAdapter(Activity activity, Realm realm) {
        this.activity = activity;
        this.realm = realm;
    }

    /** Adds a row; value gives the current choice as text, or null for none. */
    private FilterRowsAdapter add(int label, Supplier<String> value, Runnable open) {
        labels.add(label);
        values.add(value);
        actions.add(open);
        return this;
    }

    /** Adds a date row that opens a date picker set to the chosen date, or today. */
    public FilterRowsAdapter date(int label, Supplier<Date> value, DatePickerDialog.OnDateSetListener listener) {
        // The row text goes through day, so a chosen date shows as yyyy-MM-dd and no date shows as
        // "Any".
        return add(label, () -> day(value.get()), () -> {
            Calendar day = Calendar.getInstance();
            // Without a chosen date the picker opens on today's date, taken from
            // Calendar.getInstance().
            if (value.get() != null) {
                day.setTime(value.get());
            }
            // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed
            // unchanged.
            new DatePickerDialog(activity, listener, day.get(Calendar.YEAR), day.get(Calendar.MONTH),
                    day.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    /**
     * Adds a row that opens a single-choice dialog of every stored model object; the items
     * adapter and the listener are made for the same results.
     */
    public <M extends RealmObject> FilterRowsAdapter choice(int label, Supplier<String> value, Class<M> model,
            Function<RealmResults<M>, ListAdapter> items,
            Function<RealmResults<M>, DialogInterface.OnClickListener> listener) {
        return add(label, value, () -> {
            // Queried on each tap so the dialog lists what is stored now. The same results go to
            // both functions, so the listener's positions match the items adapter's rows.
            RealmResults<M> results = realm.where(model).findAll();
            // -1 opens the dialog with no item checked, even when a choice is already set.
            new AlertDialog.Builder(activity).setTitle(label)
                    .setSingleChoiceItems(items.apply(results), -1, listener.apply(results)).show();
        });
    }

    /** Sets the filter screen layout with these rows on the activity; returns this. */
    public FilterRowsAdapter show(int title) {
        // getItemCount is read once the adapter is attached, so every row should be added before
        // this call; later add calls don't notify the RecyclerView.
        activity.setContentView(R.layout.activity_case_filter);
        activity.setTitle(title);
        RecyclerView list = activity.findViewById(R.id.filterRecyclerView);
        list.setAdapter(this);
        return this;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // A null value from the supplier shows filter_any instead of text.
        String value = values.get(position).get();
        holder.label.setText(labels.get(position));
        if (value == null) {
            holder.value.setText(R.string.filter_any);
        } else {
            holder.value.setText(value);
        }
        // The position is read at click time, so a recycled holder runs the action of the row it
        // now shows.
        holder.itemView.setOnClickListener(v -> actions.get(holder.getAdapterPosition()).run());
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    /** The date as the server expects it (yyyy-MM-dd), or null. */
    public static String day(Date date) {
        // Locale.ENGLISH keeps the digits ASCII whatever the device language; a null date gives
        // null, which both the row text and showResults treat as unset.
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /** The price range with this value as its dialog shows it, or null. */
    public String price(String value) {
        // Looks up the stored PriceRange whose label equals the chosen value; when none matches,
        // the raw value is returned unchanged, and null gives null.
        PriceRange range = value == null ? null : realm.where(PriceRange.class).equalTo("label", value).findFirst();
        return range == null ? value : range.formatPriceRange();
    }

    /**
     * Opens FilterResultsActivity for the case type with one extra per parameter name and value
     * pair; pairs whose value is null are left out.
     */
    public void showResults(String caseType, String... namesAndValues) {
        // arg_case_type is always set; FilterResultsActivity reads it as the case type and skips
        // it when building query parameters.
        Intent intent = new Intent(activity, FilterResultsActivity.class).putExtra("arg_case_type", caseType);
        // Arguments must alternate name, value, name, value; an odd count throws
        // ArrayIndexOutOfBoundsException when the loop reads past the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            // For example ("start_date", null, "category", "X") puts only category=X.
            if (namesAndValues[i + 1] != null) {
                intent.putExtra(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        activity.startActivity(intent);
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        RowHolder(View view) {
            super(view);
            label = view.findViewById(R.id.filterLabelTextView);
            value = view.findViewById(R.id.filterValueTextView);
        }
    }
}
