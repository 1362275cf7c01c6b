package g1;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * androidx Fragment under the short name the fragments extend, with its one-letter members:
 * A = onCreateView (without the saved state), K = onViewCreated, G = onResume, B = onDestroy, O = requireContext,
 * N = requireActivity, p = getResources, m = getContext, k = getActivity, q = getString. Each lifecycle
 * override calls Fragment's own first.
 */
public class u_2 extends Fragment {
    public u_2() {
    }

    public u_2(int contentLayoutId) {
        super(contentLayoutId);
    }

    public View A(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container);
    }

    /** onCreateView without the saved state, as the Kotlin screens override it. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return A(inflater, container);
    }

    public void K(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        K(view, savedInstanceState);
    }

    public void G() {
    }

    @Override
    public void onResume() {
        super.onResume();
        G();
    }

    public void B() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        B();
    }

    public final Context O() {
        return requireContext();
    }

    public final FragmentActivity N() {
        return requireActivity();
    }

    public final Resources p() {
        return getResources();
    }

    public final Context m() {
        return getContext();
    }

    public final FragmentActivity k() {
        return getActivity();
    }

    public final String q(int resId) {
        return getString(resId);
    }
}
