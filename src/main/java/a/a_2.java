package a;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import navigation.NavControllerProvider;

/** NavHostFragment's lookup under its short name: h = findNavController. */
public final class a_2 {
    public static NavController h(Fragment fragment) {
        return NavControllerProvider.findNavController(fragment);
    }
}
