/*
 * Shows a mixed checklist in a vertical RecyclerView. ReminderEntry rows become check, remark or
 * header cells depending on the ordinal of their type, and every other item is bound as a
 * ChecklistItem. The host supplies data through setItems, which replaces the adapter's list and
 * rebinds everything. Tapping a checked ChecklistItem opens the remark screen, passing its
 * checklist id and the host CaseDetailsActivity's checklist type. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.FrameBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.ChecklistItem
import app.model.ReminderEntry
import app.viewholder.CheckViewHolder
import app.viewholder.HeaderViewHolder
import app.viewholder.ItemViewHolder
import app.viewholder.RemarkViewHolder
import app.util.EnumHelper
import bps.my.hafezlegalsuperadmin.R
import dte.my.legalsuperadmin.views.CaseDetailsActivity
import dte.my.legalsuperadmin.views.CaseDetailsChecklistRemarkActivity

class ChecklistFragment : Fragment() {

    /**
     * Created with the fragment rather than the view. Items passed to setItems therefore survive
     * view recreation and are attached again in onViewCreated.
     */
    private val adapter = ChecklistAdapter()
    private var binding: FrameBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_case_details_checklist, container, false)
        val contentRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.contentRecyclerView)
        // Fails immediately with the resource name if the layout lacks the list, instead of
        // failing later on a null view.
        if (contentRecyclerView == null) {
            val missingId = root.resources.getResourceName(R.id.contentRecyclerView)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        binding = FrameBinding(
            root as FrameLayout, contentRecyclerView, 10
        )
        return binding!!.root as FrameLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment, which outlives its view, does not keep the
        // destroyed hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having set binding; child is the RecyclerView found there.
        val recyclerView = binding!!.child as RecyclerView
        recyclerView.run {
            // Tells RecyclerView that adapter changes never resize the list view itself, so item
            // changes skip a full layout request.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
            adapter = this@ChecklistFragment.adapter
            // Draws the theme's list divider below each row.
            addItemDecoration(DividerItemDecoration(activity!!, RecyclerView.VERTICAL))
        }
    }

    /**
     * Replaces the list rather than appending to it. addAll copies the element references, so
     * later additions or removals in the caller's list are not seen until setItems runs again.
     */
    fun setItems(items: List<Any>) {
        adapter.items.run {
            clear()
            addAll(items)
        }
        // Rebinds every row, because no finer-grained change is reported.
        adapter.notifyDataSetChanged()
    }

    private inner class ChecklistAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemViewHolder.Listener, CheckViewHolder.Listener,
        RemarkViewHolder.Listener {

        /**
         * Holds ReminderEntry and ChecklistItem objects. Anything that is not a ReminderEntry is
         * cast to ChecklistItem at bind time, so other types fail with ClassCastException.
         */
        val items = ArrayList<Any>()
        /**
         * Arbitrary but distinct ids, returned by getItemViewType and matched in
         * onCreateViewHolder.
         */
        private val viewTypeHeader = 100
        private val viewTypeCheck = 200
        private val viewTypeRemark = 300
        private val viewTypeItem = 400

        override fun getItemCount() = items.size

        override fun getItemViewType(position: Int): Int {
            val obj = items[position]
            // For example, a ReminderEntry whose type ordinal is 1 gets viewTypeRemark and so a
            // RemarkViewHolder. Ordinals other than 0 to 2 throw.
            return if (obj is ReminderEntry) {
                when (EnumHelper.ordinal(obj.type)) {
                    0 -> viewTypeCheck
                    1 -> viewTypeRemark
                    2 -> viewTypeHeader
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                viewTypeItem
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            if (item is ReminderEntry) {
                // Uses the same ordinal mapping as getItemViewType, so each cast matches the
                // holder created for that view type.
                when (EnumHelper.ordinal(item.type)) {
                    0 -> {
                        holder as CheckViewHolder
                        holder.bind(item)
                    }
                    1 -> {
                        holder as RemarkViewHolder
                        holder.bind(item)
                    }
                    2 -> {
                        holder as HeaderViewHolder
                        // Header rows only show the title and register no listener.
                        val binding = holder.binding
                        (binding.child as AppCompatTextView).setText(item.title)
                    }
                }
            } else {
                holder as ItemViewHolder
                holder.bind(item as ChecklistItem)
            }
        }

        /**
         * Any other viewType, viewTypeItem included, yields an ItemViewHolder. The adapter passes
         * itself as the click listener for three holder kinds.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                viewTypeHeader -> HeaderViewHolder.create(parent)
                viewTypeCheck -> CheckViewHolder.create(parent, this)
                viewTypeRemark -> RemarkViewHolder.create(parent, this)
                else -> ItemViewHolder.create(parent, this)
            }
        }

        /**
         * Required by the holder listener interfaces; sub-item clicks and dismissals have no
         * effect here.
         */
        override fun onSubItemClick(index: Int) {
        }

        override fun onItemDismissed(index: Int) {
        }

        /**
         * index is the position reported by the holder. ReminderEntry rows and unchecked items are
         * ignored.
         */
        override fun onItemClick(index: Int) {
            val obj = items[index]
            if (obj is ChecklistItem) {
                if (obj.checked) {
                    // Throws ClassCastException if the fragment is hosted by any other activity.
                    val activity = this@ChecklistFragment.activity as CaseDetailsActivity
                    val newIntent = Intent(context, CaseDetailsChecklistRemarkActivity::class.java)
                    newIntent.putExtra("arg_checklist_id", obj.checklistId)
                    newIntent.putExtra("arg_checklist_type", activity.checklistType)
                    startActivity(newIntent)
                    // Applies the slide animation to the activity transition just started.
                    activity.overridePendingTransition(
                        R.anim.slide_from_right, R.anim.slide_to_left
                    )
                }
            }
        }
    }
}
