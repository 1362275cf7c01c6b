/*
 * Supplies objects on demand for the add-invoice fragment, chosen by the action code set at
 * construction. Code 0 returns the SharedInvoiceViewModel scoped to the host activity. Code 1
 * loads the opening 180-degree rotation animation, and any other value loads the closing one. Each
 * call to invoke looks up or loads afresh, and no result is kept in this object.
 */
package invoice.listeners;

import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.ViewModelStore;
import app.invoice.SharedInvoiceViewModel;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.invoice.AddInvoiceFragment;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AddInvoiceViewModelProvider implements Function0<Object> {
    public final int action;
    public final AddInvoiceFragment fragment;

    public AddInvoiceViewModelProvider(AddInvoiceFragment addInvoiceFragment, int i) {
        this.action = i;
        this.fragment = addInvoiceFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                // Using the activity's store means every fragment of that activity asking with the
                // same key gets one shared instance. requireActivity throws IllegalStateException
                // when the fragment is detached.
                FragmentActivity activity = this.fragment.requireActivity();
                ViewModelStore store = activity.getViewModelStore();
                ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();

                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelProvider provider = new ViewModelProvider(store, factory);

                Class<SharedInvoiceViewModel> classRef = SharedInvoiceViewModel.class;
                String qualifiedName = classRef.getCanonicalName();

                if (qualifiedName != null) {
                    // The key has the same form ViewModelProvider.get(Class) builds by default, so
                    // this call and a plain get(SharedInvoiceViewModel.class) resolve to the same
                    // instance.
                    return (SharedInvoiceViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, classRef);
                }
                // getCanonicalName is null for local and anonymous classes, which cannot supply
                // such a key.
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            case 1:
                return AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.anim_rotate_180_open);
            default:
                return AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.anim_rotate_180_close);
        }
    }
}
