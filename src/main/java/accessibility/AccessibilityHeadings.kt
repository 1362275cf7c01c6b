/*
 * Lets section titles be flagged as headings through ViewCompat rather than the platform View
 * method.
 */
package accessibility

import android.view.View
import androidx.core.view.ViewCompat

/** Marks section titles as headings, so accessibility services can move between them. */
object AccessibilityHeadings {
    @JvmStatic
    fun markAsHeading(view: View) {
        ViewCompat.setAccessibilityHeading(view, true)
    }
}
