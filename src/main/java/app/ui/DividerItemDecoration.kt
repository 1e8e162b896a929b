/*
 * Paints the theme's list divider after each child of a RecyclerView: below rows when vertical,
 * right of columns when horizontal. getItemOffsets reserves a gap the size of the drawable's
 * intrinsic height or width on that edge, and onDraw paints the drawable into that gap. The two
 * methods therefore depend on the same orientation and drawable size.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration constructor(context: Context, private val orientation: Int) :
    RecyclerView.ItemDecoration() {

    private val divider: Drawable?

    companion object {
        // Resolved against the context's theme once per instance, in init.
        val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    init {
        val attributes = context.obtainStyledAttributes(ATTRS)
        // The theme must supply listDivider, because onDraw and getItemOffsets assert this
        // drawable non-null.
        divider = attributes.getDrawable(0)
        attributes.recycle()
        // Any value other than the two RecyclerView orientation constants rejects construction
        // with IllegalArgumentException.
        require(orientation == RecyclerView.HORIZONTAL || orientation == RecyclerView.VERTICAL) {
            "invalid orientation"
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        if (orientation == RecyclerView.VERTICAL) {
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
                // Starts just past the child's bottom margin. For example, with bottom 100, margin
                // 4 and a 2-pixel divider, it spans 104 to 106.
                val top = child.bottom + (params.bottomMargin)
                val bottom = top + (divider!!.intrinsicHeight)
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        } else {
            val top = parent.paddingTop
            val bottom = parent.height - parent.paddingBottom
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
                val left = child.right + (params.rightMargin)
                val right = left + (divider!!.intrinsicWidth)
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
        if (orientation == RecyclerView.VERTICAL) {
            // Every item, the last one included, reserves the gap on its bottom (or right) edge.
            outRect.set(0, 0, 0, divider!!.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider!!.intrinsicWidth, 0)
        }
    }
}
