/*
 * Shows a mixed list of reminder entries and checklist items in a RecyclerView and opens a
 * customer-details screen when an entry is tapped. onCreateView stores the binding, onViewCreated
 * attaches the shared adapter, and setItems replaces the adapter's contents. The adapter maps each
 * item to one of four view types and a matching holder, and routes holder taps back to
 * openCustomerDetails with the entry's detail string.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FrameBinding;
import app.model.ChecklistItem;
import app.model.ReminderEntry;
import app.util.EnumHelper;
import app.util.NullChecks;
import app.util.UnreachableException;
import app.viewholder.CheckViewHolder;
import app.viewholder.HeaderViewHolder;
import app.viewholder.ItemViewHolder;
import app.viewholder.RemarkViewHolder;

import dte.my.legalsuperadmin.views.CaseDetailsCustomerDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public final class CaseDetailsCustomerFragment extends Fragment {
   /**
    * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
    */
   public FrameBinding binding;
   /**
    * Created with the fragment, so it and its data outlive each view; onViewCreated attaches it to
    * every new recycler view.
    */
   public final CaseDetailsCustomerFragment.CustomerAdapter adapter = new CaseDetailsCustomerFragment.CustomerAdapter();

   /**
    * Passes the value as the extra "arg_selected_nric", then sets the slide animations, which must
    * follow startActivity to apply to that transition; the null check skips them when the fragment
    * has no activity.
    */
   public static final void openCustomerDetails(CaseDetailsCustomerFragment fragment, String nric) {
      FragmentActivity activity = fragment.getActivity();
      Intent intent = new Intent(activity, CaseDetailsCustomerDetailsActivity.class);
      intent.putExtra("arg_selected_nric", nric);
      fragment.startActivity(intent);
      Activity current = fragment.getActivity();
      if (current != null) {
         current.overridePendingTransition(bps.my.hafezlegalsuperadmin.R.anim.slide_from_right,
                 bps.my.hafezlegalsuperadmin.R.anim.slide_to_left);
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(bps.my.hafezlegalsuperadmin.R.layout.fragment_case_details_customer, container, false);
      int id = bps.my.hafezlegalsuperadmin.R.id.contentRecyclerView;
      // A layout without this recycler view fails fast, with the resource name of the missing ID
      // in the exception message.
      RecyclerView contentRecyclerView = (RecyclerView) NullChecks.findChildView(root, id);
      if (contentRecyclerView == null) {
         String missingId = root.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         this.binding = new FrameBinding((FrameLayout) root, contentRecyclerView, 12);
         return (FrameLayout) this.binding.root;
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // All of this must run after onCreateView has set the binding.
      FrameBinding binding = this.binding;
      ((RecyclerView) binding.child).setHasFixedSize(true);
      ((RecyclerView) binding.child).setLayoutManager(new LinearLayoutManager(this.getActivity()));
      ((RecyclerView) binding.child).setAdapter(this.adapter);
      FragmentActivity activity = this.getActivity();
      DividerItemDecoration dividerDecoration = new DividerItemDecoration(activity, RecyclerView.VERTICAL);
      ((RecyclerView) binding.child).addItemDecoration(dividerDecoration);
   }

   /**
    * Copies the given items into the adapter's own list and rebinds every row; an empty list
    * clears the screen. Each element must be a ReminderEntry or a ChecklistItem, since
    * onBindViewHolder casts anything else to ChecklistItem.
    */
   public final void setItems(List<? extends Object> items) {
      CaseDetailsCustomerFragment.CustomerAdapter adapter = this.adapter;
      adapter.data.clear();
      adapter.data.addAll(items);
      adapter.notifyDataSetChanged();
   }

   public final class CustomerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
           implements ItemViewHolder.Listener, CheckViewHolder.Listener, RemarkViewHolder.Listener {
      /**
       * Holds the rows in display order; positions passed to the listener and binding methods
       * index into it directly.
       */
      public final ArrayList<Object> data = new ArrayList<Object>();
      /**
       * The four values are only compared with each other, so they just need to be distinct.
       */
      public final int typeHeader = 100;
      public final int typeCustomer = 200;
      public final int typeDetail = 300;
      public final int typeDefault = 400;

      @Override
      public void onItemDismissed(int position) {
      }

      @Override
      public void onItemClick(int position) {
         // Only reminder entries with a non-null detail open the details screen; taps on checklist
         // items do nothing here.
         Object item = this.data.get(position);
         if (item instanceof ReminderEntry) {
            String nric = ((ReminderEntry) item).detail;
            if (nric != null) {
               CaseDetailsCustomerFragment.openCustomerDetails(CaseDetailsCustomerFragment.this, nric);
            }
         }
      }

      @Override
      public void onSubItemClick(int position) {
         // Same handling as onItemClick, so a tap on the sub-item opens the same screen.
         Object item = this.data.get(position);
         if (item instanceof ReminderEntry) {
            String nric = ((ReminderEntry) item).detail;
            if (nric != null) {
               CaseDetailsCustomerFragment.openCustomerDetails(CaseDetailsCustomerFragment.this, nric);
            }
         }
      }

      @Override
      public int getItemViewType(int position) {
         int viewType;
         // Example: an entry whose type ordinal is 1 gives 300, which onCreateViewHolder turns
         // into a RemarkViewHolder; ordinals other than 0 to 2 throw.
         Object item = this.data.get(position);
         if (item instanceof ReminderEntry) {
            // The entry's type ordinal selects the view type.
            switch (EnumHelper.ordinal(((ReminderEntry) item).type)) {
               case 0:
                  viewType = this.typeCustomer;
                  break;
               case 1:
                  viewType = this.typeDetail;
                  break;
               case 2:
                  viewType = this.typeHeader;
                  break;
               default:
                  throw new UnreachableException();
            }
         } else {
            viewType = this.typeDefault;
         }

         return viewType;
      }

      @Override
      public int getItemCount() {
         return this.data.size();
      }

      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         RecyclerView.ViewHolder holder;
         // Must stay in step with getItemViewType and onBindViewHolder: 100 gives a header, 200 a
         // CheckViewHolder, 300 a RemarkViewHolder, anything else an ItemViewHolder. The adapter
         // is passed as listener so holder taps reach onItemClick and onSubItemClick.
         if (viewType == this.typeHeader) {
            holder = HeaderViewHolder.create(parent);
         } else if (viewType == this.typeCustomer) {
            holder = CheckViewHolder.create(parent, this);
         } else if (viewType == this.typeDetail) {
            holder = RemarkViewHolder.create(parent, this);
         } else {
            holder = ItemViewHolder.create(parent, this);
         }

         return holder;
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         Object item = this.data.get(position);
         // The casts rely on getItemViewType having picked the holder for the same ordinal; header
         // entries only set the holder's text to the entry's title.
         if (item instanceof ReminderEntry) {
            ReminderEntry entry = (ReminderEntry) item;
            switch (EnumHelper.ordinal(entry.type)) {
               case 0:
                  ((CheckViewHolder) holder).bind(entry);
                  break;
               case 1:
                  ((RemarkViewHolder) holder).bind(entry);
                  break;
               case 2:
                  ((AppCompatTextView) ((HeaderViewHolder) holder).binding.child).setText(entry.title);
            }
         } else {
            ((ItemViewHolder) holder).bind((ChecklistItem) item);
         }

      }
   }
}
