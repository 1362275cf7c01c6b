/*
 * Lets BaseFragment read any screen's form state through three overridable defaults, and gives
 * every screen the same toolbar set-up.
 */
package base;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import au.gov.talviza.trs.R;

import java.util.Collections;
import java.util.List;

/**
 * What a form screen tells BaseFragment so it can ask before unsaved changes are lost: the
 * current inputs, the inputs as the screen opened, and the last action ("save" once saved).
 * Screens without a form keep the defaults and use the toolbar set-up only.
 */
public interface InvoiceFragmentContract {
    /**
     * The defaults return two equal empty lists and an action other than save. BaseFragment
     * therefore treats a screen that overrides nothing as unchanged and lets back through.
     */
    default List<String> collectInputs() {
        return Collections.emptyList();
    }

    default List<String> getOriginalInput() {
        return Collections.emptyList();
    }

    default String getActionTaken() {
        return "";
    }

    /**
     * The toolbar shows the screen's title and, below the top screens (Welcome and Home), an up
     * arrow that goes back through navigation.
     */
    default void setupToolbarWithNavController(Toolbar toolbar, NavController navController) {
        NavigationUI.setupWithNavController(toolbar, navController,
                new AppBarConfiguration.Builder(R.id.welcomeFragment, R.id.homeFragment).build());
    }
}
