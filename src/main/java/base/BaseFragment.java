/*
 * Guards back navigation on form screens. initialiseBaseFragment registers a callback that
 * compares the form's inputs through InvoiceFragmentContract, then either leaves or shows a
 * discard dialog built with b_2.
 */
package base;

import androidx.activity.OnBackPressedCallback;

import a5.b_2;
import au.gov.talviza.trs.R;
import dialogs.NoOpClickListener;
import androidx.fragment.app.Fragment;

/** The form screens' base: going back with unsaved changes asks first. */
public class BaseFragment extends Fragment {
    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Called from onViewCreated. Back leaves at once when the form was saved or is as it opened;
     * otherwise a dialog asks whether to discard the changes or stay.
     */
    public void initialiseBaseFragment() {
        // The callback is tied to the view lifecycle owner, so it is removed with the view and
        // must be registered again for each new view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // The subclass must implement InvoiceFragmentContract, or this cast throws
                        // on the first back press.
                        InvoiceFragmentContract form = (InvoiceFragmentContract) BaseFragment.this;
                        // List.equals compares element by element in order. Inputs A,B against an
                        // original A,C show the dialog, while the contract's empty defaults are
                        // equal and leave at once.
                        if ("save".equals(form.getActionTaken())
                                || form.collectInputs().equals(form.getOriginalInput())) {
                            leave(this);
                            return;
                        }
                        b_2 builder = new b_2(requireContext());
                        builder.q.e = getString(R.string.unsaved_changes_title);
                        builder.q.g = getString(R.string.unsaved_changes_message);
                        builder.q.j = getString(R.string.cancel);
                        builder.q.k = new NoOpClickListener();
                        // Inside the lambda, this is the anonymous callback, not the fragment, so
                        // leave disables the right callback.
                        builder.j(getString(R.string.discard), (dialog, which) -> leave(this));
                        builder.b().show();
                    }
                });
    }

    private void leave(OnBackPressedCallback callback) {
        // Disabling first lets the re-dispatched back press pass to the next handler. If the
        // callback were still enabled, the press would land here again and reopen the dialog.
        callback.setEnabled(false);
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
