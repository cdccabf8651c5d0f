/*
 * Draws the list_separator drawable under every visible child of a RecyclerView. Each line runs
 * from a fixed 24dp left inset to the parent's right padding edge.
 */
package no.dravanor.loyaltyapp.components.notificationcenter

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/***
 * Draws a separator between list items
 */
class ListSeparatorDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * !! throws at construction if the drawable cannot be loaded.
     */
    private val divider = context.getDrawable(R.drawable.list_separator)!!

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // 24dp is converted with the system display density, so a density of 2.0 gives 48 px. The
        // parent's left padding is not taken into account.
        val left = (24 * Resources.getSystem().displayMetrics.density).roundToInt()
        val right = parent.width - parent.paddingRight

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The separator starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. It is also drawn under the last child.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

}
