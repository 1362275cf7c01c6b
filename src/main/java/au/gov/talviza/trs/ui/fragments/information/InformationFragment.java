/*
 * Shows a scrolling list of information entries under a toolbar, filled with either contact
 * details or the terms and conditions depending on a fragment argument. onCreateView checks the
 * required views and stores them in an InformationBinding. onViewCreated rebuilds the items list
 * held in a lazily created InformationViewModel and then hands that list to an InfoAdapter on the
 * RecyclerView. The view model, reached through viewModelLazy, links list building and the
 * adapter, so the list is filled before the adapter is created.
 */
package au.gov.talviza.trs.ui.fragments.information;

import app.state.FactoryProvider;

import app.payment.DispatchClickListener;

import ui.binding.InformationBinding;

import insets.WindowInsetsListener;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.gov.talviza.trs.data.model.information.InformationItem;

import com.google.android.material.appbar.AppBarLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.WeakHashMap;

import kotlin.Lazy;

import app.renletix.InfoAdapter;

import androidx.core.view.ViewCompat;

import x9.Intrinsics;

import kotlin.LazyKt;

public final class InformationFragment extends Fragment {

    public final String logTag = "InformationFragment";

    /**
     * A Kotlin Lazy: the FactoryProvider given in the constructor supplies the value on the first
     * getValue, and later calls return that same instance, so both branches of onViewCreated and
     * the adapter setup share one view model.
     */
    public final Lazy<Object> viewModelLazy;

    /**
     * Set by onCreateView once all required views are found; onViewCreated relies on it being
     * non-null.
     */
    public InformationBinding binding;

    /**
     * Default Constructor.
     */
    public InformationFragment() {
        super(au.gov.talviza.trs.R.layout.fragment_information);
        FactoryProvider factoryProvider = new FactoryProvider(14, this);
        // Only the Lazy wrapper is made here; the view model itself is not obtained until first
        // accessed.
        this.viewModelLazy = LazyKt.lazy(factoryProvider);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        Intrinsics.e(inflater, "inflater");
        View view = inflater.inflate(au.gov.talviza.trs.R.layout.fragment_information, group, false);
        ConstraintLayout root = (ConstraintLayout) view;
        // Id of the view being looked up, reported if that view is missing
        int missingId = au.gov.talviza.trs.R.id.informationAppBarLayout;
        // missingId is set to each required id before its lookup, and a null result falls through
        // to the throw below, so the error names the first absent view; the app bar is required
        // but is only checked, not stored.
        if ((AppBarLayout) a_2.n(view, au.gov.talviza.trs.R.id.informationAppBarLayout) != null) {
            missingId = au.gov.talviza.trs.R.id.informationRecyclerView;
            RecyclerView recyclerView = (RecyclerView) a_2.n(view, au.gov.talviza.trs.R.id.informationRecyclerView);
            if (recyclerView != null) {
                // The margin guidelines have no null check and leave missingId unchanged.
                Guideline marginEnd = (Guideline) a_2.n(view, au.gov.talviza.trs.R.id.marginEnd);
                Guideline marginStart = (Guideline) a_2.n(view, au.gov.talviza.trs.R.id.marginStart);
                missingId = au.gov.talviza.trs.R.id.toolbar;
                Toolbar toolbar = (Toolbar) a_2.n(view, au.gov.talviza.trs.R.id.toolbar);
                if (toolbar != null) {
                    missingId = au.gov.talviza.trs.R.id.top_inset_view;
                    View topInsetView = a_2.n(view, au.gov.talviza.trs.R.id.top_inset_view);
                    if (topInsetView != null) {
                        // The binding keeps the root, list, toolbar and top inset view, with a
                        // trailing 15 passed through.
                        binding = new InformationBinding(root, recyclerView, toolbar, topInsetView, 15);
                        Intrinsics.d(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        // The message uses the full resource name of the missing id, for example one ending in
        // ":id/toolbar" when the toolbar is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        Intrinsics.e(view, "view");
        String feedbackInfo;
        String currentDetails;
        InformationBinding binding = this.binding;
        Intrinsics.b(binding);
        RecyclerView informationList = (RecyclerView) binding.recyclerView;
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // fails before any list setup.
        this.requireContext();
        informationList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        BaseBundle bundle = this.getArguments();
        String details = "";
        // The "data_display" argument picks the content: a match with the nav_contact string
        // builds the contact entries, and anything else retitles the toolbar and builds the terms
        // entries. A bundle without the key yields the empty default.
        if (Intrinsics.a(bundle != null ? bundle.getString("data_display", details) : null, this.getResources().getString(au.gov.talviza.trs.R.string.nav_contact))) {
            InformationViewModel informationViewModel = (InformationViewModel) viewModelLazy.getValue();
            Context context = this.requireContext();
            informationViewModel.getClass();
            // Replacing the list instead of appending keeps a repeated onViewCreated, such as
            // after view recreation, from doubling the entries in the shared view model.
            informationViewModel.items = new ArrayList();
            String[] titles = context.getResources().getStringArray(au.gov.talviza.trs.R.array.information_titles);
            Intrinsics.d(titles, "getStringArray(...)");
            // Entries 0 and 1 carry no details text; entry 2 carries the feedback info
            int index = 0;
            // Only indexes 0 to 2 add entries, so titles after the third are skipped; for example,
            // five titles give three items, and fewer than three titles give that many.
            for (int length = titles.length; index < length; index++) {
                // Each entry is built inside its own try, so a failing resource lookup drops only
                // that entry, prints its stack trace, and the loop moves on to the next index.
                try {
                    if (index == 0) {
                        currentDetails = details;
                        // Entries 0 and 2 both list the contact_array strings; entry 1 lists
                        // compliments_complaints instead.
                        String[] contacts = context.getResources().getStringArray(au.gov.talviza.trs.R.array.contact_array);
                        Intrinsics.d(contacts, "getStringArray(...)");
                        ArrayList items = informationViewModel.items;
                        String title = titles[index];
                        Intrinsics.d(title, "get(...)");
                        items.add(new InformationItem(title, currentDetails, contacts, false));
                        details = currentDetails;
                    } else if (index == 1) {
                        String[] complimentsComplaints = context.getResources().getStringArray(au.gov.talviza.trs.R.array.compliments_complaints);
                        Intrinsics.d(complimentsComplaints, "getStringArray(...)");
                        ArrayList items = informationViewModel.items;
                        String title = titles[index];
                        Intrinsics.d(title, "get(...)");
                        items.add(new InformationItem(title, details, complimentsComplaints, false));
                    } else if (index == 2) {
                        feedbackInfo = context.getResources().getString(au.gov.talviza.trs.R.string.feedback_info);
                        Intrinsics.d(feedbackInfo, "getString(...)");
                        String[] feedbackContacts = context.getResources().getStringArray(au.gov.talviza.trs.R.array.contact_array);
                        Intrinsics.d(feedbackContacts, "getStringArray(...)");
                        ArrayList items = informationViewModel.items;
                        String title = titles[index];
                        Intrinsics.d(title, "get(...)");
                        items.add(new InformationItem(title, feedbackInfo, feedbackContacts, false));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Only this branch changes the toolbar title; the contact branch keeps the title the
            // layout sets.
            binding = this.binding;
            Intrinsics.b(binding);
            ((Toolbar) binding.toolbar).setTitle(this.getResources().getString(au.gov.talviza.trs.R.string.terms_and_conditions));
            InformationViewModel informationViewModel = (InformationViewModel) viewModelLazy.getValue();
            Context context = this.requireContext();
            informationViewModel.getClass();
            informationViewModel.items = new ArrayList();
            String[] termsTitles = context.getResources().getStringArray(au.gov.talviza.trs.R.array.terms_and_conditions_titles);
            Intrinsics.d(termsTitles, "getStringArray(...)");
            String[] termsContents = context.getResources().getStringArray(au.gov.talviza.trs.R.array.terms_and_conditions_content);
            Intrinsics.d(termsContents, "getStringArray(...)");
            int index = 0;
            // Titles and contents are paired by index, so the contents array needs at least as
            // many entries as the titles array; otherwise an ArrayIndexOutOfBoundsException
            // escapes, since this loop has no try. Extra contents entries are ignored.
            for (int length = termsTitles.length; index < length; length = length) {
                ArrayList items = informationViewModel.items;
                String title = termsTitles[index];
                Intrinsics.d(title, "get(...)");
                String content = termsContents[index];
                // Terms entries pass null where contact entries pass a string array.
                items.add(new InformationItem(title, content, null, false));
                index++;
            }
        }
        // binding is the same object in both branches, and the adapter receives the list the
        // chosen branch has just filled.
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;
        Context context = this.requireContext();
        ArrayList items = ((InformationViewModel) viewModelLazy.getValue()).items;
        recyclerView.setAdapter(new InfoAdapter(context, items));

        ConstraintLayout root = (ConstraintLayout) binding.root;
        Intrinsics.d(root, "getRoot(...)");
        // The root's insets go to a WindowInsetsListener given the integer 2 and the top inset
        // view.
        WindowInsetsListener insetsListener = new WindowInsetsListener(2, (View) binding.topInsetView);
        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

        Toolbar toolbar = (Toolbar) binding.toolbar;
        // Taps on the toolbar's navigation icon go to a DispatchClickListener built with the
        // integer 7 and this fragment.
        toolbar.setNavigationOnClickListener(new DispatchClickListener(7, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Debug log under logTag when the fragment instance is destroyed.
        Log.d(logTag, "onDestroy: \u2620\ufe0f\u2620\ufe0f Fragment destroyed");
    }

}
