/*
 * findNavController and find return the same host controller; the fragment must sit inside a
 * NavHostFragment, or the lookup throws IllegalStateException.
 */
package navigation;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/** The navigation controller of the host a fragment is shown in. */
public final class NavControllerProvider {
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController find(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
