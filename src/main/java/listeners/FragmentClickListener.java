/*
 * One listener class serves three taps, chosen by the kind fixed at construction.
 */
package listeners;

import android.view.View;

import androidx.navigation.NavOptions;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.ui.fragments.claim.PresentClaimFragment;

import navigation.NavControllerProvider;

/** The present-claim screen's taps: 0 back, 1 the QR code (next size), 2 save and exit (home). */
public final class FragmentClickListener implements View.OnClickListener {
    public final PresentClaimFragment fragment;
    public final int kind;

    public FragmentClickListener(PresentClaimFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 saves and exits, so an unexpected kind still navigates home.
        switch (kind) {
            case 0:
                // Goes through the back dispatcher, so registered back callbacks run just as they
                // would for a system back press.
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                // The size is advanced before the code is regenerated, so the code is drawn at the
                // new size. With two sizes, each tap alternates between small and large.
                fragment.qrCodeSize = fragment.qrCodeSize.next();
                fragment.generateQrCode(fragment.getQrCodeSize(), fragment.qrPayload);
                break;
            default:
                // The claim stays stored; home replaces the screens that led here.
                NavControllerProvider.findNavController(fragment).navigate(R.id.homeFragment, null,
                        new NavOptions.Builder().setPopUpTo(R.id.homeFragment, true).build());
                break;
        }
    }
}
