/*
 * Reaches the navigation controller from a view or a fragment, and adds a spoken hint to a view
 * without losing what its existing accessibility delegate reports.
 */
package extensions

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the screen this view is shown in. */
fun View.findFocusTarget(): NavController = Navigation.findNavController(this)

/** The navigation controller of the host this fragment is shown in. */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

/**
 * Gives the view a hint that accessibility services read with it, keeping what the view's
 * existing accessibility delegate already reports.
 */
fun View.setAccessibleHint(hint: String) {
    // Read before the new delegate is set, so the new one can forward to the old; read afterwards,
    // it would find itself.
    val existing = ViewCompat.getAccessibilityDelegate(this)
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            if (existing != null) {
                existing.onInitializeAccessibilityNodeInfo(host, info)
            } else {
                // With no earlier delegate, the default implementation fills the node's standard
                // details.
                super.onInitializeAccessibilityNodeInfo(host, info)
            }
            // Set last, after the node is filled, so neither the old delegate nor the default
            // overwrites the hint.
            info.hintText = hint
        }
    })
}
