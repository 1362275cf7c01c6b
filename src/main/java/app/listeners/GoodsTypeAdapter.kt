/*
 * Backs a spinner whose entry list ends with a placeholder that the adapter leaves out of its
 * count.
 */
package app.listeners

import android.content.Context
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment

/**
 * Spinner entries whose last name is the "Select" placeholder: the count leaves it out, so the
 * drop-down never offers it, while the spinner can still start on it. Kind 0 is the travel
 * details' passport countries, kind 1 the add-item screen's goods types.
 */
class GoodsTypeAdapter(
    val fragment: Fragment,
    context: Context,
    val names: List<String>,
    val kind: Int
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names) {

    override fun getCount(): Int {
        // Example: names A, B, Select give a count of 2, so only the first two rows are offered.
        return names.size - 1
    }
}
