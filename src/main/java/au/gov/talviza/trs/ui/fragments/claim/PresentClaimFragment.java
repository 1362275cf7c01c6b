/*
 * Shows a claim as a scannable QR code with a checklist of claim requirements, save-and-exit and
 * back navigation. onCreateView inflates the layout and builds the binding, which every later
 * method reads. onViewCreated then fills any missing data in the shared invoice view model, starts
 * a coroutine in the fragment's lifecycle scope, shows or hides the credit card disclaimer, and
 * wires the click, accessibility, back-press and window-inset handlers. getQrCodeSize derives a
 * pixel size from the display and qrCodeSize, and generateQrCode renders a given payload at a
 * given size into the QR image view. The two QR methods take their inputs as arguments and do not
 * call each other.
 */
package au.gov.talviza.trs.ui.fragments.claim;

import databinding.FragmentPresentClaimBinding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;

import app.qr.ClaimQrSuspendLambda;
import listeners.FragmentClickListener;
import app.state.FactoryProvider;
import app.measurement.EncryptedSession;
import app.invoice.SharedInvoiceViewModel;

import au.gov.talviza.trs.data.model.claim.Claim;

import insets.WindowInsetsListener;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import summaryitems.InvoiceSummary;
import com.google.android.material.appbar.AppBarLayout;

import androidx.fragment.app.Fragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;

import kotlin.coroutines.EmptyCoroutineContext;

import com.google.zxing.qrcode.QRCodeWriter;

import sizing.SpinnerSize;

import androidx.core.view.ViewCompat;

import base.InvoiceFragmentContract;

import x9.j;
import accessibility.ClickLabelDelegate;
import kotlin.LazyKt;
import androidx.navigation.fragment.NavHostFragment;

public final class PresentClaimFragment extends Fragment implements InvoiceFragmentContract {

    /**
     * Built on first getValue from FactoryProvider(12, this); getViewModel casts the result to
     * SharedInvoiceViewModel, so any other type would throw a ClassCastException there.
     */
    public final Lazy<Object> viewModel;
    /**
     * Assigned only in onCreateView, after every required view is found, so it is null before the
     * view exists.
     */
    public FragmentPresentClaimBinding binding;

    /**
     * Its multiplier scales the display size in getQrCodeSize.
     */
    public SpinnerSize qrCodeSize = SpinnerSize.SMALL;
    public String qrPayload = "";
    /**
     * Stays null when the fragment has no arguments; the back handler treats only TRUE as a
     * request to leave the summary out.
     */
    public Boolean skipClaimSummary;
    public final String TAG = "PresentClaimFragment";

    public PresentClaimFragment() {
        // The layout id given here is the same one onCreateView inflates itself.
        super(au.gov.talviza.trs.R.layout.fragment_present_claim);
        FactoryProvider factory = new FactoryProvider(12, this);
        viewModel = LazyKt.lazy(factory);
    }

    public final SharedInvoiceViewModel getViewModel() {
        return (SharedInvoiceViewModel) viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        j.e(inflater, "inflater");
        // attachToRoot is false because the returned view is attached by the fragment framework.
        View rootView = inflater.inflate(au.gov.talviza.trs.R.layout.fragment_present_claim, container, false);

        // Before each required lookup, id is set to that view's id, so when a lookup yields null
        // the exception names that view. The focusable content view and the four guidelines are
        // looked up unchecked and are not passed to the binding.
        int id = au.gov.talviza.trs.R.id.aboutPageAppBarLayout;
        if (((AppBarLayout) a_2.n(rootView, au.gov.talviza.trs.R.id.aboutPageAppBarLayout)) != null) {
            id = au.gov.talviza.trs.R.id.btnSaveAndExit;
            Button btnSaveExit = (Button) a_2.n(rootView, au.gov.talviza.trs.R.id.btnSaveAndExit);
            if (btnSaveExit != null) {
                id = au.gov.talviza.trs.R.id.creditCardDisclaimer;
                LinearLayout creditCardDisclaimer = (LinearLayout) a_2.n(rootView, au.gov.talviza.trs.R.id.creditCardDisclaimer);
                if (creditCardDisclaimer != null) {
                    ConstraintLayout focusableContentView = (ConstraintLayout) a_2.n(rootView, au.gov.talviza.trs.R.id.focusableContentView);

                    id = au.gov.talviza.trs.R.id.ivQrCode;
                    ImageView ivQrCode = (ImageView) a_2.n(rootView, au.gov.talviza.trs.R.id.ivQrCode);
                    if (ivQrCode != null) {
                        id = au.gov.talviza.trs.R.id.layoutChecklistBullets;
                        LinearLayout layoutChecklistBullets = (LinearLayout) a_2.n(rootView, au.gov.talviza.trs.R.id.layoutChecklistBullets);
                        if (layoutChecklistBullets != null) {
                            id = au.gov.talviza.trs.R.id.loadingProgressBar;
                            ProgressBar loadingProgressBar = (ProgressBar) a_2.n(rootView, au.gov.talviza.trs.R.id.loadingProgressBar);
                            if (loadingProgressBar != null) {
                                Guideline marginBtnEnd = (Guideline) a_2.n(rootView, au.gov.talviza.trs.R.id.marginBtnEnd);
                                Guideline marginBtnStart = (Guideline) a_2.n(rootView, au.gov.talviza.trs.R.id.marginBtnStart);
                                Guideline marginEnd = (Guideline) a_2.n(rootView, au.gov.talviza.trs.R.id.marginEnd);
                                Guideline marginStart = (Guideline) a_2.n(rootView, au.gov.talviza.trs.R.id.marginStart);

                                id = au.gov.talviza.trs.R.id.presentClaimMainLayout;
                                LinearLayout presentClaimMainLayout = (LinearLayout) a_2.n(rootView, au.gov.talviza.trs.R.id.presentClaimMainLayout);
                                if (presentClaimMainLayout != null) {
                                    // Assumes the layout root is a ConstraintLayout; any other
                                    // root type throws a ClassCastException here.
                                    ConstraintLayout rootViewCast = (ConstraintLayout) rootView;
                                    id = au.gov.talviza.trs.R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) a_2.n(rootView, au.gov.talviza.trs.R.id.toolbar);
                                    if (toolbar != null) {
                                        id = au.gov.talviza.trs.R.id.top_inset_view;
                                        View topInsetView = a_2.n(rootView, au.gov.talviza.trs.R.id.top_inset_view);
                                        if (topInsetView != null) {
                                            binding = new FragmentPresentClaimBinding(rootViewCast, btnSaveExit, creditCardDisclaimer, ivQrCode, layoutChecklistBullets, loadingProgressBar, presentClaimMainLayout, toolbar, topInsetView);
                                            j.d(rootViewCast, "getRoot(...)");
                                            return rootViewCast;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" form, such as a name ending in
        // ":id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ☠️☠️ Fragment destroyed");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        j.e(view, "view");
        FragmentPresentClaimBinding binding = this.binding;
        j.b(binding);
        // The toolbar is set up through the contract's default method with this fragment's nav
        // controller.
        InvoiceFragmentContract.super.setupToolbarWithNavController((Toolbar) binding.toolbar, NavHostFragment.findNavController(this));

        // Preferences are initialised on every view creation, ahead of the loads below. Each load
        // runs only while its value is still empty or null, so a recreated view reuses data
        // already held by the shared view model.
        getViewModel().initPreferences(requireContext());
        if (getViewModel().invoices.isEmpty()) {
            getViewModel().loadInvoices(requireContext());
        }

        if (getViewModel().preferenceValue == null) {
            getViewModel().loadPreferenceValue(getResources().getString(au.gov.talviza.trs.R.string.payment_method_key));
        }
        if (getViewModel().travelDetails == null) {
            getViewModel().loadTravelDetails();
        }
        // Must follow loadInvoices, because the summary is built from the invoices list and the
        // departure date.
        if (getViewModel().savedInvoices == null) {
            SharedInvoiceViewModel viewModel = getViewModel();
            ArrayList invoices = getViewModel().invoices;
            String departureDate = getViewModel().departureDate;
            viewModel.savedInvoices = InvoiceSummary.summarise(departureDate, invoices);
        }

        // Get the lifecycle-bound coroutine scope, creating and registering it on first use
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The lifecycle scope belongs to the fragment rather than its view, so the coroutine is
        // cancelled only when the fragment itself is destroyed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClaimQrSuspendLambda(this, null, 0));

        // With no claim the disclaimer keeps whatever visibility the layout gives it.
        Claim claim = getViewModel().claim;
        if (claim != null) {
            // The disclaimer is shown when j.a accepts the payment method against the literal
            // "Credit card"; any other result hides it.
            if (j.a(claim.getPaymentMethod(), "Credit card")) {
                FragmentPresentClaimBinding binding2 = this.binding;
                j.b(binding2);
                ((LinearLayout) binding2.creditCardDisclaimer).setVisibility(View.VISIBLE);
            } else {
                FragmentPresentClaimBinding binding3 = this.binding;
                j.b(binding3);
                ((LinearLayout) binding3.creditCardDisclaimer).setVisibility(View.GONE);
            }
        }

        Bundle bundle = getArguments();
        // getBoolean returns false for a missing key, so null arises only when there is no
        // arguments bundle.
        this.skipClaimSummary = bundle != null ? Boolean.valueOf(bundle.getBoolean("skip_claim_summary")) : null;

        // Runs on every view creation, so the value is loaded twice when it was null above.
        getViewModel().loadPreferenceValue(getResources().getString(au.gov.talviza.trs.R.string.payment_method_key));

        FragmentPresentClaimBinding binding4 = this.binding;
        j.b(binding4);
        ImageView ivQrCode = (ImageView) binding4.ivQrCode;
        // Each FragmentClickListener gets its own index, 1 for the QR image, 0 for toolbar
        // navigation and 2 for save-and-exit.
        ivQrCode.setOnClickListener(new FragmentClickListener(this, 1));
        String resizeContDesc = ivQrCode.getResources().getString(au.gov.talviza.trs.R.string.action_to_resize);
        j.d(resizeContDesc, "getString(...)");
        // The delegate gives screen readers a click label describing the resize action.
        ViewCompat.setAccessibilityDelegate(ivQrCode, new ClickLabelDelegate(resizeContDesc));

        FragmentPresentClaimBinding binding5 = this.binding;
        j.b(binding5);
        ((Toolbar) binding5.toolbar).setNavigationOnClickListener(new FragmentClickListener(this, 0));

        FragmentPresentClaimBinding binding6 = this.binding;
        j.b(binding6);
        Button btnSaveExit = (Button) binding6.btnSaveAndExit;
        btnSaveExit.setOnClickListener(new FragmentClickListener(this, 2));
        String continueDesc = btnSaveExit.getResources().getString(au.gov.talviza.trs.R.string.action_finalise_claim);
        j.d(continueDesc, "getString(...)");
        ViewCompat.setAccessibilityDelegate(btnSaveExit, new ClickLabelDelegate(continueDesc));

        // Registering with the view lifecycle owner removes the callback when the view is
        // destroyed, so a recreated view never stacks duplicate handlers.
        androidx.fragment.app.FragmentActivity activity = this.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher backDispatcher = activity.getOnBackPressedDispatcher();
            if (backDispatcher != null) {
                OnBackPressedCallback aco = new OnBackPressedCallback(true) {
                    // Coming straight from home (skip_claim_summary), the summary would forward
                    // here again, so back leaves it out too.
                    @Override
                    public void handleOnBackPressed() {
                        if (Boolean.TRUE.equals(skipClaimSummary)) {
                            // With inclusive set to true, the claim summary destination is popped
                            // as well as everything above it.
                            NavHostFragment.findNavController(PresentClaimFragment.this).popBackStack(au.gov.talviza.trs.R.id.claimSummaryFragment, true);
                        } else {
                            NavHostFragment.findNavController(PresentClaimFragment.this).popBackStack();
                        }
                    }
                };
                backDispatcher.addCallback(getViewLifecycleOwner(), aco);
            }
        }

        // Requirement rows are added only when the container is vertical; in a horizontal layout
        // the checklist stays empty. Each row is inflated without attaching and then added, so
        // every new view gets one fresh row per array entry.
        String[] reqArray = this.getResources().getStringArray(au.gov.talviza.trs.R.array.claim_requirement_array);
        j.d(reqArray, "getStringArray(...)");
        Context context = requireContext();
        FragmentPresentClaimBinding binding7 = this.binding;
        j.b(binding7);
        LinearLayout layoutChecklistBullets = (LinearLayout) binding7.layoutChecklistBullets;
        LayoutInflater inflater;
        if (layoutChecklistBullets.getOrientation() == LinearLayout.VERTICAL) {
            for (String req : reqArray) {
                inflater = LayoutInflater.from(context);
                View tableRow = inflater.inflate(au.gov.talviza.trs.R.layout.table_row_bullet_point, layoutChecklistBullets, false);
                View tvBulletPointContent = tableRow.findViewById(au.gov.talviza.trs.R.id.tvBulletPointContent);
                j.d(tvBulletPointContent, "findViewById(...)");
                ((TextView) tvBulletPointContent).setText(req);
                layoutChecklistBullets.addView(tableRow);
            }
        }

        FragmentPresentClaimBinding binding8 = this.binding;
        j.b(binding8);
        ConstraintLayout root = (ConstraintLayout) binding8.rootView;
        j.d(root, "getRoot(...)");
        FragmentPresentClaimBinding binding9 = this.binding;
        j.b(binding9);
        View topInsetView = (View) binding9.topInsetView;
        // Insets applied to the root are passed to a listener built with mode 2 and the top inset
        // view.
        WindowInsetsListener listener = new WindowInsetsListener(2, topInsetView);
        ViewCompat.setOnApplyWindowInsetsListener(root, listener);

    }

    /**
     * Takes the smaller of the display's physical width and height and scales it by the current
     * size multiplier. For example, a 1080 by 2400 panel with a multiplier of 0.5 gives 540. If
     * the view is not attached, getDisplay returns null and the catch branch supplies the size.
     */
    public final int getQrCodeSize() {
        try {
            FragmentPresentClaimBinding binding = this.binding;
            j.b(binding);
            int qrObjWidth = ((LinearLayout) binding.presentClaimMainLayout).getDisplay().getMode().getPhysicalWidth();
            FragmentPresentClaimBinding binding2 = this.binding;
            j.b(binding2);
            int qrObjHeight = ((LinearLayout) binding2.presentClaimMainLayout).getDisplay().getMode().getPhysicalHeight();
            int widthInt = qrObjWidth > qrObjHeight ? qrObjHeight : qrObjWidth;
            double sizeMultiplier = this.qrCodeSize.multiplier;
            double size = widthInt * sizeMultiplier;
            if (Double.isNaN(size)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // Round to the nearest int, clamped to the int range
            int calcSize;
            // Clamping keeps the double within int range before rounding, so a very large product
            // becomes Integer.MAX_VALUE rather than overflowing.
            if (size > Integer.MAX_VALUE) {
                calcSize = Integer.MAX_VALUE;
            } else if (size < Integer.MIN_VALUE) {
                calcSize = Integer.MIN_VALUE;
            } else {
                calcSize = (int) Math.round(size);
            }
            // While invoiceLimit still holds 300, the first computed size replaces it and is saved
            // under "qr_min_size", value first and key second. Later calls leave it unchanged.
            if (getViewModel().invoiceLimit == 300) {
                getViewModel().invoiceLimit = calcSize;
                SharedInvoiceViewModel viewModel = getViewModel();
                int minSize = getViewModel().invoiceLimit;
                EncryptedSession preferences = viewModel.preferences;
                if (preferences != null) {
                    preferences.put(minSize, "qr_min_size");
                }
            }
            return calcSize;
        } catch (Exception e) {
            // Fall back to the stored minimum QR size
            Number qrSizePref = null;
            // Any failure falls back to the saved size, read with a default of 0. Only a positive
            // saved value replaces invoiceLimit, so with nothing saved the current limit is
            // returned as it is, for example 300.
            EncryptedSession sharedPreferences = getViewModel().preferences;
            if (sharedPreferences != null) {
                qrSizePref = (Integer) sharedPreferences.get(0, "qr_min_size");
            }
            if (qrSizePref != null) {
                int prefInt = qrSizePref.intValue();
                if (prefInt > 0) {
                    getViewModel().invoiceLimit = prefInt;
                }
            }
            return getViewModel().invoiceLimit;
        }
    }

    /**
     * Encodes the payload into a square QR bit matrix at the requested size and paints it pixel by
     * pixel. An empty payload makes QRCodeWriter throw, which the catch logs, leaving the image
     * unchanged.
     */
    public final void generateQrCode(int qrCodeSize, String qrPayload)  {
        try {
            BarcodeFormat format = BarcodeFormat.QR_CODE;
            BitMatrix matrix = new QRCodeWriter().encode(qrPayload, format, qrCodeSize, qrCodeSize);
            // The dimensions are read back from the matrix because the encoder can return a matrix
            // larger than requested when the code needs more room.
            int qrCodeWidth = matrix.getWidth();
            int qrCodeHeight = matrix.getHeight();
            // Pixels are stored row by row, so with a width of 300 the pixel at column 5, row 2
            // sits at index 605.
            int[] bitMatrixArray = new int[qrCodeWidth * qrCodeHeight];
            for (int row = 0; row < qrCodeHeight; row++) {
                int offset = row * qrCodeWidth;
                int col = 0;
                while (col < qrCodeWidth) {
                    int bit2;
                    // Set modules become opaque black and clear ones opaque white.
                    if (matrix.get(col, row)) {
                        bit2 = Color.BLACK;
                    } else {
                        bit2 = Color.WHITE;
                    }
                    bitMatrixArray[offset + col] = bit2;
                    col++;
                }
            }
            Bitmap bmp = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the array holds exactly one row after another
            // with no padding.
            bmp.setPixels(bitMatrixArray, 0, qrCodeWidth, 0, 0, qrCodeWidth, qrCodeHeight);
            FragmentPresentClaimBinding binding = this.binding;
            j.b(binding);
            ImageView ivQrCode = (ImageView) binding.ivQrCode;
            ivQrCode.setImageBitmap(bmp);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "createQRCode: Error creating QR code");
        }
    }

}
