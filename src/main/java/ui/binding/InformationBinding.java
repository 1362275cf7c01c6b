/*
 * Holds the root, list, toolbar and top inset view of the information screen as final fields, set
 * once from views the caller has already found; the constructor stores them as given, so it
 * neither inflates a layout nor checks any of them for null.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** The views of fragment_information that InformationFragment keeps. */
public final class InformationBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final View topInsetView;

    /** kind tells apart the bindings that share this class; fragment_information is 15. */
    public InformationBinding(ConstraintLayout root, RecyclerView recyclerView, Toolbar toolbar, View topInsetView, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.topInsetView = topInsetView;
    }
}
