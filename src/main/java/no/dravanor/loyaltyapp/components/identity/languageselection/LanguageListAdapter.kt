/*
 * Adapts a list of LanguageItem entries for a spinner-style widget. It inflates a fresh view for
 * the closed selection from one layout and for each drop-down row from another. Both kinds of view
 * are then filled by one shared binder with the item's flag image and its name.
 */
package no.dravanor.loyaltyapp.components.identity.languageselection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import no.dravanor.loyaltyapp.components.identity.R
import no.dravanor.loyaltyapp.components.identity.config.LanguageItem
import java.util.Locale

class LanguageListAdapter(
    private val context: Context,
    private val items: List<LanguageItem>,
    private val itemLayoutResId: Int,
    private val dropDownLayoutResId: Int
) : BaseAdapter() {
    /**
     * The adapter only reads the list it is given, so the count, items and ids stay in step with
     * it.
     */
    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    /**
     * The row id is the position itself, so ids are only stable while the list order stays the
     * same.
     */
    override fun getItemId(position: Int) = position.toLong()

    /**
     * Each call inflates a new view and does not reuse convertView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(itemLayoutResId, parent, false)
        bindItemView(itemView, position)
        return itemView
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val dropDownItemView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(dropDownLayoutResId, parent, false)
        bindItemView(dropDownItemView, position)
        return dropDownItemView
    }

    /**
     * Both layouts must contain views with the ids language_flag and language_name, because the
     * results are used without a null check.
     */
    private fun bindItemView(itemView: View, position: Int) {
        itemView.findViewById<ImageView>(R.id.language_flag).setImageResource(items[position].flagResId)
        // Only the first character is uppercased, independent of the device locale: "norsk"
        // becomes "Norsk" and "english" becomes "English".
        itemView.findViewById<TextView>(R.id.language_name).text =
            items[position].languageName.capitalize(Locale.ROOT)

    }
}
