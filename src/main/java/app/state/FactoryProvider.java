package app.state;

import app.payment.PaymentDetailsViewModel;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.v_2;
import androidx.lifecycle.w0_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.z0_2;
import androidx.navigation.fragment.NavHostFragment;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.claim.ClaimSummaryFragment;
import au.gov.talviza.trs.ui.fragments.claim.PresentClaimFragment;
import au.gov.talviza.trs.ui.fragments.home.HomeFragment;
import au.gov.talviza.trs.ui.fragments.information.InformationFragment;
import au.gov.talviza.trs.ui.fragments.invoice.AddItemFragment;
import au.gov.talviza.trs.ui.fragments.invoice.ViewInvoicesFragment;
import au.gov.talviza.trs.ui.fragments.payment_details.PaymentDetailsFragment;
import au.gov.talviza.trs.ui.fragments.travel_details.TravelDetailsFragment;

import app.listeners.TravelDetailsViewModel;

import app.host.HostActivity;

import app.checks.BundleChecks;

import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.l4_2;

import app.fragments.FragmentManager;
import app.fragments.SavedStateCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import app.invoice.SharedInvoiceViewModel;
import app.claims.InvoiceViewModel;
import app.info.InformationViewModel;

import app.collections.ListDeque;
import app.core.DeferredValue;
import app.core.InvoiceCellBinding;
import app.core.Unit;

import app.descriptors.TypeDescriptor;
import app.extras.ViewModelExtras;
import app.functions.Producer;
import app.identity.IdGenerator;

import app.nav.BackStackEntryState;
import app.nav.DeepLink;
import app.nav.GraphInflater;
import app.nav.HostNavController;
import app.nav.NavigatorProvider;

import app.navcore.NavControllerCore;

import app.navigators.DialogFragmentNavigator;
import app.navigators.FragmentNavigator;

import app.observers.ControllerLifecycleObserver;

import app.prefs.EncryptedPreferences;

import app.registry.StateRegistry;

import app.measurement.EncryptedSession;

import app.serialization.DescriptorHashing;

import app.runtime.ClassRef;
import app.runtime.ClassRefs;
import app.runtime.Intrinsics;

import app.viewmodels.ViewModelResolver;

/**
 * Builds one object per call to create(), picked by kind. source must have the type that kind
 * casts it to, or the first create() throws ClassCastException. Kinds 1, 3, 11 to 15 and every
 * other value fetch a view model from the hosting activity's store, not the fragment's.
 */
public final class FactoryProvider implements Producer {

    public final int kind;
    public final Object source;

    public FactoryProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                // The result is always Unit, so this kind is used only for the observer it
                // registers.
                v_2 owner = (SavedStateOwner) this.source;
                owner.f().a(new OwnerObserver(0, owner));
                return Unit.INSTANCE;
            case 1: {
                HostActivity hostActivity = ((PaymentDetailsFragment) this.source).requireActivity();
                z0_2 store = hostActivity.d();
                w0_2 factory = hostActivity.i();
                ViewModelExtras extras = hostActivity.c();
                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                ClassRef modelClass = ClassRefs.of(PaymentDetailsViewModel.class);
                String canonicalName = l4_2.q(modelClass);
                // A null name gives no usable key, so the class is refused before any lookup.
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // The key is the fixed prefix followed by the name. Every fragment that asks this
                // activity for the same class therefore uses the same key.
                return (PaymentDetailsViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            }
            case 2:
                return p0_2.e((a1_2) this.source);
            case 3: {
                HostActivity hostActivity = ((TravelDetailsFragment) this.source).requireActivity();
                z0_2 store = hostActivity.d();
                w0_2 factory = hostActivity.i();
                ViewModelExtras extras = hostActivity.c();
                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                ClassRef modelClass = ClassRefs.of(TravelDetailsViewModel.class);
                String canonicalName = l4_2.q(modelClass);
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                return (TravelDetailsViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            }
            case 4:
                // Returns the same reference that was passed in.
                return this.source;
            case 5:
                return new InvoiceCellBinding((Object[]) this.source);
            case 6:
                NavHostFragment navHostFragment = (NavHostFragment) this.source;
                Context context = navHostFragment.getContext();
                // Throws until the fragment has a context, so this must run after attach.
                if (context == null) {
                    throw new IllegalStateException("NavController cannot be created before the fragment is attached");
                }
                HostNavController navController = new HostNavController(context);
                NavControllerCore controllerCore = navController.impl;
                ControllerLifecycleObserver lifecycleObserver = controllerCore.lifecycleObserver;
                NavigatorProvider navigatorProvider = controllerCore.navigatorProvider;
                // Skipped when the fragment is already the owner, so repeat calls leave the
                // observer setup unchanged.
                if (!navHostFragment.equals(controllerCore.lifecycleOwner)) {
                    v_2 previousOwner = controllerCore.lifecycleOwner;
                    if (previousOwner != null) {
                        x_2 lifecycle = previousOwner.f();
                        if (lifecycle != null) {
                            lifecycle.f(lifecycleObserver);
                        }
                    }
                    controllerCore.lifecycleOwner = navHostFragment;
                    navHostFragment.mLifecycleRegistry.a(lifecycleObserver);
                }
                z0_2 viewModelStoreOwner = navHostFragment.d();
                // The store may change only while the back stack is empty. Once entries exist, a
                // different store throws instead of being swapped in.
                if (!Intrinsics.areEqual(controllerCore.viewModel, b4_2.l(viewModelStoreOwner))) {
                    if (!controllerCore.backQueue.isEmpty()) {
                        throw new IllegalStateException("ViewModelStore should be set before setGraph call");
                    }
                    controllerCore.viewModel = b4_2.l(viewModelStoreOwner);
                }
                Context dialogContext = navHostFragment.requireContext();
                FragmentManager childManager = navHostFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childManager, "getChildFragmentManager(...)");
                navigatorProvider.addNavigator(new DialogFragmentNavigator(dialogContext, childManager));
                Context fragmentContext = navHostFragment.requireContext();
                FragmentManager childManager2 = navHostFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childManager2, "getChildFragmentManager(...)");
                int containerId = navHostFragment.K;
                // Both 0 and -1 fall back to the default host container id.
                if (containerId == 0 || containerId == -1) {
                    containerId = R.id.nav_host_fragment_container;
                }
                navigatorProvider.addNavigator(new FragmentNavigator(fragmentContext, childManager2, containerId));
                // Restored state is read first, and the provider is then registered under the same
                // key. State restored here and state saved later therefore share one key.
                Bundle navState = ((StateRegistry) navHostFragment.f0.q).consumeRestoredState("android-support-nav:fragment:navControllerState");
                if (navState != null) {
                    // Set before any nested bundle is read, so the classes stored in it load with
                    // the app's class loader.
                    navState.setClassLoader(context.getClassLoader());
                    LinkedHashMap backStackStates = controllerCore.backStackStates;
                    Bundle navigatorState = null;
                    // An absent key leaves navigatorState null. A key that is present with a null
                    // bundle throws.
                    if (navState.containsKey("android-support-nav:controller:navigatorState")) {
                        navigatorState = navState.getBundle("android-support-nav:controller:navigatorState");
                        if (navigatorState == null) {
                            // missingKey always throws
                            BundleChecks.missingKey("android-support-nav:controller:navigatorState");
                            throw null;
                        }
                    }
                    controllerCore.navigatorStateToRestore = navigatorState;
                    // Null when no back stack was saved, which differs from an empty array for a
                    // saved empty stack.
                    controllerCore.backStackToRestore = navState.containsKey("android-support-nav:controller:backStack") ? (Bundle[]) android.support.v4.media.session.a_2.s("android-support-nav:controller:backStack", navState).toArray(new Bundle[0]) : null;
                    // Cleared before refilling, so states from an earlier restore do not survive.
                    backStackStates.clear();
                    // Both keys must be present. With only one of them, backStackMap is left
                    // untouched.
                    if (navState.containsKey("android-support-nav:controller:backStackDestIds") && navState.containsKey("android-support-nav:controller:backStackIds")) {
                        int[] intArray = navState.getIntArray("android-support-nav:controller:backStackDestIds");
                        if (intArray == null) {
                            BundleChecks.missingKey("android-support-nav:controller:backStackDestIds");
                            throw null;
                        }
                        List<String> stringArrayList = navState.getStringArrayList("android-support-nav:controller:backStackIds");
                        if (stringArrayList == null) {
                            BundleChecks.missingKey("android-support-nav:controller:backStackIds");
                            throw null;
                        }
                        int index = 0;
                        // The two lists are read in parallel by position. An id list shorter than
                        // the destination list throws IndexOutOfBoundsException, and extra ids at
                        // the end are ignored. An empty string id is stored as null, so
                        // destinations [4, 9] with ids ["a", ""] map 4 to "a" and 9 to null.
                        for (int destId : intArray) {
                            int nextIndex = index + 1;
                            Integer destIdValue = destId;
                            controllerCore.backStackMap.put(destIdValue, !Intrinsics.areEqual(stringArrayList.get(index), "") ? stringArrayList.get(index) : null);
                            index = nextIndex;
                        }
                    }
                    if (navState.containsKey("android-support-nav:controller:backStackStates")) {
                        ArrayList<String> stringArrayList2 = navState.getStringArrayList("android-support-nav:controller:backStackStates");
                        if (stringArrayList2 == null) {
                            BundleChecks.missingKey("android-support-nav:controller:backStackStates");
                            throw null;
                        }
                        for (String str : stringArrayList2) {
                            // Each id has its own key; for example, id "a" is read from
                            // "android-support-nav:controller:backStackStates:a". Ids without such
                            // a key are skipped.
                            String stateKey = "android-support-nav:controller:backStackStates:" + str;
                            Intrinsics.checkNotNullParameter(stateKey, "key");
                            if (navState.containsKey(stateKey)) {
                                ArrayList savedEntries = android.support.v4.media.session.a_2.s("android-support-nav:controller:backStackStates:" + str, navState);
                                // Capacity matches the saved list, and entries keep their saved
                                // order.
                                ListDeque entries = new ListDeque(savedEntries.size());
                                Iterator it = savedEntries.iterator();
                                while (it.hasNext()) {
                                    entries.addLast(new BackStackEntryState((Bundle) it.next()));
                                }
                                backStackStates.put(str, entries);
                            }
                        }
                    }
                    // null when the flag was never saved, whatever the stored value type
                    boolean handled = navState.getBoolean("android-support-nav:controller:deepLinkHandled", false);
                    Boolean deepLinkHandled;
                    if (!handled && navState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                        deepLinkHandled = null;
                    } else {
                        deepLinkHandled = handled;
                    }
                    // A flag that was never saved counts as not handled.
                    navController.deepLinkHandled = deepLinkHandled != null ? deepLinkHandled.booleanValue() : false;
                }
                ((StateRegistry) navHostFragment.f0.q).registerProvider("android-support-nav:fragment:navControllerState", new SavedStateCallback(2, navController));
                // The saved graph id is read before its provider is registered. A nonzero saved id
                // wins over the one in the arguments.
                Bundle graphState = ((StateRegistry) navHostFragment.f0.q).consumeRestoredState("android-support-nav:fragment:graphId");
                if (graphState != null) {
                    navHostFragment.graphId = graphState.getInt("android-support-nav:fragment:graphId");
                }
                ((StateRegistry) navHostFragment.f0.q).registerProvider("android-support-nav:fragment:graphId", new SavedStateCallback(3, navHostFragment));
                int graphId = navHostFragment.graphId;
                DeferredValue deferredValue = navController.navInflater;
                // With a saved graph the start arguments are not passed. They apply only when the
                // graph comes from the arguments.
                if (graphId != 0) {
                    controllerCore.setGraph(((GraphInflater) deferredValue.getValue()).inflate(graphId), null);
                    return navController;
                }
                Bundle arguments = navHostFragment.mArguments;
                int argsGraphId = arguments != null ? arguments.getInt("android-support-nav:fragment:graphId") : 0;
                Bundle startArgs = arguments != null ? arguments.getBundle("android-support-nav:fragment:startDestinationArgs") : null;
                // If neither id is nonzero, no graph is set and the controller is returned without
                // one.
                if (argsGraphId != 0) {
                    controllerCore.setGraph(((GraphInflater) deferredValue.getValue()).inflate(argsGraphId), startArgs);
                }
                return navController;
            case 7:
                return ((EncryptedPreferences) ((EncryptedSession) this.source).preferences).edit();
            case 8:
                String uriPattern = (String) this.source;
                Intrinsics.checkNotNullParameter(uriPattern, "uriPattern");
                return new DeepLink(uriPattern, null, null);
            case 9:
                ((IdGenerator) this.source).getClass();
                // A fresh random id is made on every call and never reused. The generator itself
                // adds nothing to it.
                UUID uuid = UUID.randomUUID();
                Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID(...)");
                String string = uuid.toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                return string;
            case 10:
                TypeDescriptor descriptor = (TypeDescriptor) this.source;
                // The hash covers the descriptor together with its type parameters.
                return DescriptorHashing.hashCodeOf(descriptor, descriptor.typeParameters);
            case 11: {
                HostActivity hostActivity = ((ClaimSummaryFragment) this.source).requireActivity();
                z0_2 store = hostActivity.d();
                w0_2 factory = hostActivity.i();
                ViewModelExtras extras = hostActivity.c();
                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                ClassRef modelClass = ClassRefs.of(SharedInvoiceViewModel.class);
                String canonicalName = l4_2.q(modelClass);
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                // Same key as the other SharedInvoiceViewModel lookups, so these screens all
                // resolve it under one key in the activity's store.
                return (SharedInvoiceViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            }
            case 12: {
                HostActivity hostActivity = ((PresentClaimFragment) this.source).requireActivity();
                z0_2 store = hostActivity.d();
                w0_2 factory = hostActivity.i();
                ViewModelExtras extras = hostActivity.c();
                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                ClassRef modelClass = ClassRefs.of(SharedInvoiceViewModel.class);
                String canonicalName = l4_2.q(modelClass);
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                return (SharedInvoiceViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            }
            case 13: {
                HostActivity hostActivity = ((HomeFragment) this.source).requireActivity();
                z0_2 store = hostActivity.d();
                w0_2 factory = hostActivity.i();
                ViewModelExtras extras = hostActivity.c();
                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                ClassRef modelClass = ClassRefs.of(InvoiceViewModel.class);
                String canonicalName = l4_2.q(modelClass);
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                return (InvoiceViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            }
            case 14: {
                HostActivity hostActivity = ((InformationFragment) this.source).requireActivity();
                z0_2 store = hostActivity.d();
                w0_2 factory = hostActivity.i();
                ViewModelExtras extras = hostActivity.c();
                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                ClassRef modelClass = ClassRefs.of(InformationViewModel.class);
                String canonicalName = l4_2.q(modelClass);
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                return (InformationViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            }
            case 15: {
                HostActivity hostActivity = ((AddItemFragment) this.source).requireActivity();
                z0_2 store = hostActivity.d();
                w0_2 factory = hostActivity.i();
                ViewModelExtras extras = hostActivity.c();
                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                ClassRef modelClass = ClassRefs.of(SharedInvoiceViewModel.class);
                String canonicalName = l4_2.q(modelClass);
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                return (SharedInvoiceViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            }
            // Also taken by any kind above 15. An unknown kind throws ClassCastException unless
            // source is a ViewInvoicesFragment.
            default: {
                HostActivity hostActivity = ((ViewInvoicesFragment) this.source).requireActivity();
                z0_2 store = hostActivity.d();
                w0_2 factory = hostActivity.i();
                ViewModelExtras extras = hostActivity.c();
                Intrinsics.checkNotNullParameter(factory, "factory");
                ViewModelResolver resolver = new ViewModelResolver(store, factory, extras);
                ClassRef modelClass = ClassRefs.of(SharedInvoiceViewModel.class);
                String canonicalName = l4_2.q(modelClass);
                if (canonicalName == null) {
                    throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                }
                return (SharedInvoiceViewModel) resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass);
            }
        }
    }
}
