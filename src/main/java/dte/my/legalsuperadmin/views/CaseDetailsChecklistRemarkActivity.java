/*
 * Lists the remarks of one checklist section or chapter, read from Realm. onCreate looks up a
 * Section when the type extra is "loan" and a Chapter for any other type. It turns each entry into
 * a ReminderEntry through remark, collects these in the adapter's list, and closes Realm. Only
 * then does it attach the adapter to the RecyclerView, so the rows are in place before the first
 * layout and no change notification is needed.
 */
package dte.my.legalsuperadmin.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.model.Chapter;
import app.model.ChapterEntry;
import app.model.ReminderEntry;
import app.model.Section;
import app.model.SectionEntry;
import app.ui.DividerItemDecoration;
import app.util.EnumHelper;
import app.viewholder.RemarkViewHolder;
import bps.my.hafezlegalsuperadmin.R;
import io.realm.Realm;

/**
 * The remarks of one checklist section (arg_checklist_type "loan") or chapter ("snp"), by the
 * extra arg_checklist_id: each remark over its clerk and date.
 */
public class CaseDetailsChecklistRemarkActivity extends AppCompatActivity {
    /**
     * Filled only in onCreate, before it is set on the RecyclerView; nothing else changes its list
     * afterwards.
     */
    public final RemarksAdapter adapter = new RemarksAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_details_checklist_remark);
        String id = getIntent().getStringExtra("arg_checklist_id");
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Realm realm = Realm.getDefaultInstance();
        // Any type other than "loan", including a missing extra, takes the Chapter branch.
        if ("loan".equals(getIntent().getStringExtra("arg_checklist_type"))) {
            Section section = realm.where(Section.class).equalTo("id", id).findFirst();
            // An unknown id leaves the title unchanged and the list empty, so the empty text is
            // shown below.
            if (section != null) {
                setTitle(section.name);
                for (SectionEntry entry : section.entries) {
                    adapter.items.add(remark(entry.code, entry.clerk, entry.date, format));
                }
            }
        } else {
            Chapter chapter = realm.where(Chapter.class).equalTo("id", id).findFirst();
            if (chapter != null) {
                setTitle(chapter.name);
                for (ChapterEntry entry : chapter.entries) {
                    adapter.items.add(remark(entry.code, entry.clerk, entry.date, format));
                }
            }
        }
        // Safe to close here because remark has already copied each entry's code, clerk and date
        // into plain ReminderEntry values.
        realm.close();
        RecyclerView recyclerView = findViewById(R.id.contentRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        // The empty text shows only when neither branch added a row; otherwise it is removed from
        // the layout entirely.
        findViewById(R.id.emptyTextView).setVisibility(adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds one row from an entry's values: the code is the heading, and the detail line is
     * details_remark_detail filled with the clerk and the formatted date.
     */
    private ReminderEntry remark(String code, String clerk, Date date, SimpleDateFormat format) {
        // A missing date shows details_empty_value; any other date becomes day/month/year text in
        // the one shared format.
        String when = date == null ? getString(R.string.details_empty_value) : format.format(date);
        // A null code becomes an empty heading; the clerk is passed to the format string as is,
        // even when null.
        return new ReminderEntry(code == null ? "" : code, getString(R.string.details_remark_detail, clerk, when),
                EnumHelper.TYPE_DETAIL);
    }

    /** Read-only remark rows; taps and long presses do nothing. */
    public static class RemarksAdapter extends RecyclerView.Adapter<RemarkViewHolder> implements RemarkViewHolder.Listener {
        /**
         * Row data in display order; position n in the RecyclerView is items.get(n).
         */
        public final List<ReminderEntry> items = new ArrayList<>();

        @NonNull
        @Override
        public RemarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return RemarkViewHolder.create(parent, this);
        }

        @Override
        public void onBindViewHolder(@NonNull RemarkViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Left empty so tapping a row does nothing.
         */
        @Override
        public void onItemClick(int position) {
        }

        /**
         * Left empty so long-pressing or dismissing a row has no effect.
         */
        @Override
        public void onItemDismissed(int position) {
        }
    }
}
