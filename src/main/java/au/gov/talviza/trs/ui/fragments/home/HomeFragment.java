/*
 * Runs the home screen: it inflates the layout, checks that every required view is present, wraps
 * the views in a CardBinding, then wires up the buttons, two delete dialogs, the toolbar menu,
 * back handling and window insets. Three check methods read stored state through the
 * InvoiceViewModel from getSession. For invoices, payment details and travel details, each shows
 * one matching status icon and sets a boolean flag. The view model is built lazily on the first
 * getSession call, and onViewCreated gives it a fresh EncryptedSession before any check runs. The
 * checks run at the end of onViewCreated and again on every onResume, and each of them depends on
 * binding having been set by onCreateView.
 */
package au.gov.talviza.trs.ui.fragments.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.AppBarLayout;

import app.state.FactoryProvider;
import insets.WindowInsetsListener;
import androidx.activity.OnBackPressedDispatcher;
import app.claims.ExitOnBackCallback;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import kotlin.Lazy;
import app.measurement.EncryptedSession;
import androidx.core.view.ViewCompat;
import ui.binding.CardBinding;
import dialogs.NoOpClickListener;
import base.InvoiceFragmentContract;
import app.claims.ConfirmDeleteListener;
import app.claims.DialogShowClickListener;
import app.claims.HomeClickListener;
import app.claims.InvoiceViewModel;
import app.claims.ViewClickListener;
import x9.j;

import java.util.ArrayList;
import accessibility.ClickLabelDelegate;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import androidx.navigation.fragment.NavHostFragment;

public final class HomeFragment extends Fragment
    implements InvoiceFragmentContract {
  /**
   * Tag used by every Log.d call here, including the error messages logged by the three check
   * methods.
   */
  public final String TAG = "HomeFragment";

  /**
   * Holds the factory's result; nothing is built until getSession first reads it, and every later
   * read returns that same object.
   */
  public final Lazy<Object> sessionLazy;

  /**
   * Set by checkInvoicesComplete: true only when invoices exist and checkInvoices returns false;
   * any exception during that check resets it to false.
   */
  public boolean invoicesComplete;

  /**
   * Set by checkPaymentDetailsComplete: true when the stored payment method is not blank. Its
   * catch does not touch this flag, so an exception leaves the previous value in place.
   */
  public boolean paymentDetailsComplete;

  /**
   * Set by checkTravelDetailsComplete: true only when travel details load and isDepartureNotPast
   * returns true. As with the payment flag, an exception there leaves the old value.
   */
  public boolean travelDetailsComplete;

  /**
   * Null until onCreateView succeeds. onViewCreated, the three checks and updateInvoicesLabel all
   * read it, so none of them can run before that.
   */
  public CardBinding binding;

  public HomeFragment() {
    super(au.gov.talviza.trs.R.layout.fragment_home);
    // The factory is passed to LazyKt.lazy, so the view model is resolved on first use rather than
    // while the fragment is being constructed.
    FactoryProvider factory = new FactoryProvider(13, this);
    this.sessionLazy = LazyKt.lazy(factory);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    j.e(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(au.gov.talviza.trs.R.layout.fragment_home, container, false);
    Guideline endMargin = (Guideline) a_2.n(view, au.gov.talviza.trs.R.id.endMargin);
    // missingId always holds the id of the lookup about to run, so when a break leaves the block
    // it names exactly the view that was not found.
    int missingId = au.gov.talviza.trs.R.id.homeAppBarLayout;
    // Looks up each required view in turn and stops at the first one that is missing
    bind: {
      // Some lookups, like this one, only check for presence and drop the result: the layout must
      // contain these views, but CardBinding does not receive them.
      if ((AppBarLayout) a_2.n(view, au.gov.talviza.trs.R.id.homeAppBarLayout) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.home_content_layout;
      if ((LinearLayout) a_2.n(view, au.gov.talviza.trs.R.id.home_content_layout) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeDeleteClaimButton;
      LinearLayout deleteClaimButton = (LinearLayout) a_2.n(view,
          au.gov.talviza.trs.R.id.homeDeleteClaimButton);
      if (deleteClaimButton == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeDeleteClaimsTextView;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeDeleteClaimsTextView) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeDeleteInvoicesClaimButton;
      LinearLayout deleteInvoicesButton = (LinearLayout) a_2.n(view,
          au.gov.talviza.trs.R.id.homeDeleteInvoicesClaimButton);
      if (deleteInvoicesButton == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeDeleteInvoicesTextView;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeDeleteInvoicesTextView) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeInformationButton;
      LinearLayout informationButton = (LinearLayout) a_2.n(view,
          au.gov.talviza.trs.R.id.homeInformationButton);
      if (informationButton == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeInformationTextView;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeInformationTextView) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeMyInvoicesButton;
      ConstraintLayout myInvoicesButton = (ConstraintLayout) a_2.n(view,
          au.gov.talviza.trs.R.id.homeMyInvoicesButton);
      if (myInvoicesButton == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeMyInvoicesCheck;
      ImageView myInvoicesCheck = (ImageView) a_2.n(view,
          au.gov.talviza.trs.R.id.homeMyInvoicesCheck);
      if (myInvoicesCheck == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeMyInvoicesChevron;
      if ((ImageView) a_2.n(view, au.gov.talviza.trs.R.id.homeMyInvoicesChevron) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeMyInvoicesError;
      ImageView myInvoicesError = (ImageView) a_2.n(view,
          au.gov.talviza.trs.R.id.homeMyInvoicesError);
      if (myInvoicesError == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeMyInvoicesIncomplete;
      ImageView myInvoicesIncomplete = (ImageView) a_2.n(view,
          au.gov.talviza.trs.R.id.homeMyInvoicesIncomplete);
      if (myInvoicesIncomplete == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeMyInvoicesTextView;
      TextView myInvoicesTextView = (TextView) a_2.n(view,
          au.gov.talviza.trs.R.id.homeMyInvoicesTextView);
      if (myInvoicesTextView == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeMyQrCodeButton;
      LinearLayout myQrCodeButton = (LinearLayout) a_2.n(view,
          au.gov.talviza.trs.R.id.homeMyQrCodeButton);
      if (myQrCodeButton == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeMyQrCodeLabel;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeMyQrCodeLabel) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homePaymentDetailsButton;
      ConstraintLayout paymentDetailsButton = (ConstraintLayout) a_2.n(view,
          au.gov.talviza.trs.R.id.homePaymentDetailsButton);
      if (paymentDetailsButton == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homePaymentDetailsCheck;
      ImageView paymentDetailsCheck = (ImageView) a_2.n(view,
          au.gov.talviza.trs.R.id.homePaymentDetailsCheck);
      if (paymentDetailsCheck == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homePaymentDetailsChevron;
      if ((ImageView) a_2.n(view, au.gov.talviza.trs.R.id.homePaymentDetailsChevron) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homePaymentDetailsIncomplete;
      ImageView paymentDetailsIncomplete = (ImageView) a_2.n(view,
          au.gov.talviza.trs.R.id.homePaymentDetailsIncomplete);
      if (paymentDetailsIncomplete == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homePaymentDetailsTextView;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homePaymentDetailsTextView) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homePresentClaimButton;
      LinearLayout presentClaimButton = (LinearLayout) a_2.n(view,
          au.gov.talviza.trs.R.id.homePresentClaimButton);
      if (presentClaimButton == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homePresentClaimTextView;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homePresentClaimTextView) == null) {
        break bind;
      }
      // The inflated root itself is cast, so the layout's top element must be a ConstraintLayout
      // or a ClassCastException follows; it needs no lookup and cannot be missing.
      ConstraintLayout rootLayout = (ConstraintLayout) view;
      missingId = au.gov.talviza.trs.R.id.homeScrollView;
      if ((ScrollView) a_2.n(view, au.gov.talviza.trs.R.id.homeScrollView) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeStepFourHeading;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeStepFourHeading) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeStepOneHeading;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeStepOneHeading) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeStepThreeHeading;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeStepThreeHeading) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeStepTwoHeading;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeStepTwoHeading) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeTravelDetailsButton;
      ConstraintLayout travelDetailsButton = (ConstraintLayout) a_2.n(view,
          au.gov.talviza.trs.R.id.homeTravelDetailsButton);
      if (travelDetailsButton == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeTravelDetailsCheck;
      ImageView travelDetailsCheck = (ImageView) a_2.n(view,
          au.gov.talviza.trs.R.id.homeTravelDetailsCheck);
      if (travelDetailsCheck == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeTravelDetailsChevron;
      if ((ImageView) a_2.n(view, au.gov.talviza.trs.R.id.homeTravelDetailsChevron) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeTravelDetailsError;
      ImageView travelDetailsError = (ImageView) a_2.n(view,
          au.gov.talviza.trs.R.id.homeTravelDetailsError);
      if (travelDetailsError == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeTravelDetailsIncomplete;
      ImageView travelDetailsIncomplete = (ImageView) a_2.n(view,
          au.gov.talviza.trs.R.id.homeTravelDetailsIncomplete);
      if (travelDetailsIncomplete == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.homeTravelDetailsTextView;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.homeTravelDetailsTextView) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.layout_my_invoices_icons;
      if ((LinearLayout) a_2.n(view, au.gov.talviza.trs.R.id.layout_my_invoices_icons) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.layout_payment_details_icons;
      if ((LinearLayout) a_2.n(view, au.gov.talviza.trs.R.id.layout_payment_details_icons) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.layout_travel_details_icons;
      if ((LinearLayout) a_2.n(view, au.gov.talviza.trs.R.id.layout_travel_details_icons) == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.makeClaimFollowSteps;
      if ((TextView) a_2.n(view, au.gov.talviza.trs.R.id.makeClaimFollowSteps) == null) {
        break bind;
      }
      Guideline startMargin = (Guideline) a_2.n(view, au.gov.talviza.trs.R.id.startMargin);
      missingId = au.gov.talviza.trs.R.id.toolbar;
      // This is the AppCompat Toolbar, so the layout element must be that class or the cast fails.
      Toolbar toolbar = (Toolbar) a_2.n(view, au.gov.talviza.trs.R.id.toolbar);
      if (toolbar == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.top_inset_view;
      View topInsetView = a_2.n(view, au.gov.talviza.trs.R.id.top_inset_view);
      if (topInsetView == null) {
        break bind;
      }
      missingId = au.gov.talviza.trs.R.id.tvVersionNumber;
      TextView versionNumber = (TextView) a_2.n(view, au.gov.talviza.trs.R.id.tvVersionNumber);
      if (versionNumber == null) {
        break bind;
      }
      // The arguments are positional, so their order decides which view each CardBinding field
      // holds; rootLayout is passed twice and fills two slots.
      this.binding = new CardBinding(rootLayout, deleteClaimButton, deleteInvoicesButton,
          informationButton, myInvoicesButton, myInvoicesCheck, myInvoicesError,
          myInvoicesIncomplete, myInvoicesTextView, myQrCodeButton, paymentDetailsButton,
          paymentDetailsCheck, paymentDetailsIncomplete, presentClaimButton, rootLayout,
          travelDetailsButton, travelDetailsCheck, travelDetailsError, travelDetailsIncomplete,
          toolbar, topInsetView, versionNumber);
      j.d(rootLayout, "getRoot(...)");
      // Returns the same object as view, which binding now also refers to.
      return rootLayout;
    }
    // Reached only through a break. getResourceName gives the full "package:type/entry" form, so a
    // missing homeScrollView yields a message ending in ":id/homeScrollView".
    String resourceName = view.getResources().getResourceName(missingId);
    // Throws instead of returning a partly checked view; binding is not assigned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Three states, each showing one icon. With invoices where checkInvoices is false, iconFirst is
   * shown and the step is complete. With invoices where checkInvoices is true, iconSecond is shown
   * and the step is incomplete. With no invoices, iconThird is shown, the label gets "0" and the
   * step is incomplete. Needs binding from onCreateView and the session set up in onViewCreated.
   */
  public final void checkInvoicesComplete() {
    CardBinding binding;
    try {
      // hasInvoices picks between the two icon branches below and the no-invoice branch. This and
      // all later reads go through the same lazily built view model.
      if (this.getSession().hasInvoices(this.requireContext())) {
        // Set optimistically here and cleared in the branch below when checkInvoices returns true,
        // or in the catch when a read throws.
        this.invoicesComplete = true;
        if (this.getSession().checkInvoices(this.requireContext())) {
          binding = this.binding;
          j.b(binding);
          binding.iconFirst.setVisibility(8);
          binding.iconThird.setVisibility(8);
          binding.iconSecond.setVisibility(0);
          this.invoicesComplete = false;
        } else {
          binding = this.binding;
          j.b(binding);
          binding.iconFirst.setVisibility(0);
          binding.iconThird.setVisibility(8);
          binding.iconSecond.setVisibility(8);
        }

        // The count is read after the icons are set. A null list therefore leaves the new icons in
        // place, skips the label and leaves the block through an exception into the catch, which
        // clears invoicesComplete.
        ArrayList invoices = this.getSession().invoices;
        if (invoices == null) {
          j.j("invoices");
          throw null;
        }

        // With three invoices this passes "3", so the label becomes the my_invoices text followed
        // by " (3)".
        this.updateInvoicesLabel(String.valueOf(invoices.size()));
      } else {
        binding = this.binding;
        j.b(binding);
        binding.iconFirst.setVisibility(8);
        binding.iconSecond.setVisibility(8);
        binding.iconThird.setVisibility(0);
        this.updateInvoicesLabel("0");
        this.invoicesComplete = false;
      }
    } catch (Exception e) {
      // Any failure, including one after the icons have changed, leaves this step marked
      // incomplete.
      this.invoicesComplete = false;
      Log.d(this.TAG,
          "checkInvoicesComplete: Error while attempting to read travel details from EncryptedSharedPreferences");
      e.printStackTrace();
    }
  }

  /**
   * Shows iconFourth and sets paymentDetailsComplete when a payment method is stored; otherwise it
   * shows iconFifth and clears the flag. On both paths exactly one of the two icons is left
   * visible.
   */
  public final void checkPaymentDetailsComplete() {
    CardBinding binding;
    CardBinding binding1;
    try {
      InvoiceViewModel session = this.getSession();
      Context context = this.requireContext();
      EncryptedSession encryptedSession =
          session.encryptedSession;
      // encryptedSession is assigned in onViewCreated before the first check. Calling this earlier throws here
      // and ends in the catch with no icon change.
      if (encryptedSession == null) {
        j.j("encryptedSession");
        throw null;
      }

      // The key comes from a string resource, so the entry is looked up under whatever text
      // payment_method_key resolves to.
      String paymentMethodKey = context.getResources()
          .getString(au.gov.talviza.trs.R.string.payment_method_key);
      j.d(paymentMethodKey,
          "getString(...)");
      // isBlank treats empty and whitespace-only values alike, so a stored value of "  " counts as
      // no payment method.
      if (!StringsKt.isBlank((CharSequence) encryptedSession.read("",
          paymentMethodKey))) {
        binding = this.binding;
        j.b(binding);
        binding.iconFourth.setVisibility(0);
        binding1 = this.binding;
        j.b(binding1);
        binding1.iconFifth.setVisibility(8);
        this.paymentDetailsComplete = true;
        // Ends the method, so the code below runs only in the blank case.
        return;
      }

      binding = this.binding;
      j.b(binding);
      binding.iconFourth.setVisibility(8);
      binding1 = this.binding;
      j.b(binding1);
      binding1.iconFifth.setVisibility(0);
      this.paymentDetailsComplete = false;
    } catch (Exception e) {
      Log.d(this.TAG,
          "checkPaymentDetailsComplete: Error while attempting to read travel details from EncryptedSharedPreferences");
      e.printStackTrace();
    }
  }

  /**
   * There are three outcomes with one icon each. Details that loaded with a departure not in the
   * past show iconSixth and set travelDetailsComplete. Details that loaded with a past departure
   * show iconSeventh. Details that did not load show iconEighth. The last two cases clear the
   * flag.
   */
  public final void checkTravelDetailsComplete() {
    CardBinding binding;
    CardBinding binding1;
    CardBinding binding2;
    try {
      // isDepartureNotPast is called only after loadTravelDetails returns true.
      if (this.getSession().loadTravelDetails(this.requireContext())) {
        if (this.getSession().isDepartureNotPast(this.requireContext())) {
          binding = this.binding;
          j.b(binding);
          binding.iconEighth.setVisibility(8);
          binding2 = this.binding;
          j.b(binding2);
          binding2.iconSeventh.setVisibility(8);
          binding1 = this.binding;
          j.b(binding1);
          binding1.iconSixth.setVisibility(0);
          this.travelDetailsComplete = true;
        } else {
          binding = this.binding;
          j.b(binding);
          binding.iconSeventh.setVisibility(0);
          binding2 = this.binding;
          j.b(binding2);
          binding2.iconEighth.setVisibility(8);
          binding1 = this.binding;
          j.b(binding1);
          binding1.iconSixth.setVisibility(8);
          this.travelDetailsComplete = false;
          return;
        }
      } else {
        binding = this.binding;
        j.b(binding);
        binding.iconSixth.setVisibility(8);
        binding2 = this.binding;
        j.b(binding2);
        binding2.iconSeventh.setVisibility(8);
        binding1 = this.binding;
        j.b(binding1);
        binding1.iconEighth.setVisibility(0);
        this.travelDetailsComplete = false;
        return;
      }
    } catch (Exception e) {
      // As with payment details, an exception only logs here, leaving the icons and the flag
      // unchanged.
      Log.d(this.TAG,
          "checkTravelDetailsComplete: Error while attempting to read travel details from EncryptedSharedPreferences");
      e.printStackTrace();
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    Log.d(this.TAG, "onDestroy: ☠️Fragment destroyed");
  }

  @Override
  public final void onResume() {
    super.onResume();
    // onResume also follows onViewCreated on first display, so each check runs twice then. After
    // that, the stored state is read again each time the fragment resumes.
    this.checkInvoicesComplete();
    this.checkPaymentDetailsComplete();
    this.checkTravelDetailsComplete();
  }

  @Override
  public final void onViewCreated(View v, Bundle savedInstanceState) {
    j.e(v, "view");
    // Depends on binding from onCreateView, which the lifecycle runs just before this method.
    CardBinding binding1 = this.binding;
    j.b(binding1);
    View informationButton = binding1.row3;
    // The four step buttons each get a HomeClickListener on this fragment; the only difference
    // between them is the index: 1, 0, 2 and 3.
    informationButton.setOnClickListener(
        new HomeClickListener(this, 1));
    String informationLabel = informationButton.getResources().getString(au.gov.talviza.trs.R.string.action_information);
    j.d(informationLabel, "getString(...)");
    // Every button below follows the same pattern: a click listener, then its action string
    // wrapped in a ClickLabelDelegate and set as the view's accessibility delegate, which replaces
    // any delegate set before.
    ViewCompat.setAccessibilityDelegate(informationButton, new ClickLabelDelegate(informationLabel));
    binding1 = this.binding;
    j.b(binding1);
    View travelDetailsButton = binding1.footerLayout;
    travelDetailsButton.setOnClickListener(
        new HomeClickListener(this, 0));
    String travelDetailsLabel = travelDetailsButton.getResources().getString(au.gov.talviza.trs.R.string.action_update_travel_details);
    j.d(travelDetailsLabel, "getString(...)");
    ViewCompat.setAccessibilityDelegate(travelDetailsButton, new ClickLabelDelegate(travelDetailsLabel));
    binding1 = this.binding;
    j.b(binding1);
    View invoicesButton = binding1.nameLayout;
    invoicesButton.setOnClickListener(
        new HomeClickListener(this, 2));
    String invoicesLabel = invoicesButton.getResources().getString(au.gov.talviza.trs.R.string.action_update_invoices);
    j.d(invoicesLabel,
        "getString(...)");
    ViewCompat.setAccessibilityDelegate(invoicesButton, new ClickLabelDelegate(invoicesLabel));
    binding1 = this.binding;
    j.b(binding1);
    View paymentDetailsButton = binding1.container;
    paymentDetailsButton.setOnClickListener(
        new HomeClickListener(this, 3));
    String paymentDetailsLabel = paymentDetailsButton.getResources().getString(au.gov.talviza.trs.R.string.action_update_payment_details);
    j.d(paymentDetailsLabel, "getString(...)");
    ViewCompat.setAccessibilityDelegate(paymentDetailsButton, new ClickLabelDelegate(paymentDetailsLabel));
    binding1 = this.binding;
    j.b(binding1);
    LinearLayout presentClaimButton = binding1.footerPanel;
    // ViewClickListener also receives the view it is attached to, with index 0 here and 1 for the
    // QR code button below.
    presentClaimButton.setOnClickListener(new ViewClickListener(this, presentClaimButton, 0));
    String presentClaimLabel = presentClaimButton.getResources().getString(au.gov.talviza.trs.R.string.action_present_claim);
    j.d(presentClaimLabel, "getString(...)");
    ViewCompat.setAccessibilityDelegate(presentClaimButton, new ClickLabelDelegate(presentClaimLabel));
    binding1 = this.binding;
    j.b(binding1);
    LinearLayout qrCodeButton = binding1.bottomPanel;
    qrCodeButton.setOnClickListener(new ViewClickListener(this, qrCodeButton, 1));
    String qrCodeLabel = qrCodeButton.getResources().getString(au.gov.talviza.trs.R.string.action_present_claim);
    j.d(qrCodeLabel, "getString(...)");
    ViewCompat.setAccessibilityDelegate(qrCodeButton, new ClickLabelDelegate(qrCodeLabel));
    // Both delete dialogs are built here, once per view creation and before any click, and then
    // handed to DialogShowClickListener.
    a5.b_2 alertDialogBuilder = new a5.b_2(this.requireContext());
    String deleteInvoicesTitle = this.getResources().getString(au.gov.talviza.trs.R.string.delete_invoices_dialog_title);
    h.b_2 params = (h.b_2) alertDialogBuilder.q;
    params.e = deleteInvoicesTitle;
    params.g = this.getResources().getString(au.gov.talviza.trs.R.string.delete_invoices_dialog_message);
    params.c = au.gov.talviza.trs.R.drawable.ic_baseline_delete_outline_24;
    String cancelLabel = this.getResources().getString(au.gov.talviza.trs.R.string.cancel);
    // Cancel gets a NoOpClickListener, while the delete button gets a ConfirmDeleteListener on
    // this fragment, with index 0 for this invoice dialog and 1 for the claim dialog below.
    NoOpClickListener cancelListener = new NoOpClickListener();
    params.j = cancelLabel;
    params.k = cancelListener;
    alertDialogBuilder.j(this.getResources().getString(au.gov.talviza.trs.R.string.delete),
        new ConfirmDeleteListener(this, 0));
    AlertDialog deleteInvoicesDialog = alertDialogBuilder.b();

    binding1 = this.binding;
    j.b(binding1);
    // row2 opens the delete-invoices dialog, and row1 below opens the delete-claim dialog.
    binding1.row2.setOnClickListener(new DialogShowClickListener(deleteInvoicesDialog, 0));

    // A second builder repeats the same steps with the clear_all_question title and the
    // delete_claim_dialog_message text.
    a5.b_2 alertDialogBuilder1 = new a5.b_2(this.requireContext());
    String deleteClaimTitle = this.getResources().getString(au.gov.talviza.trs.R.string.clear_all_question);
    params = (h.b_2) alertDialogBuilder1.q;
    params.e = deleteClaimTitle;
    params.g = this.getResources().getString(au.gov.talviza.trs.R.string.delete_claim_dialog_message);
    params.c = au.gov.talviza.trs.R.drawable.ic_baseline_delete_outline_24;
    cancelLabel = this.getResources().getString(au.gov.talviza.trs.R.string.cancel);
    cancelListener = new NoOpClickListener();
    params.j = cancelLabel;
    params.k = cancelListener;
    alertDialogBuilder1.j(this.getResources().getString(au.gov.talviza.trs.R.string.delete),
        new ConfirmDeleteListener(this, 1));

    AlertDialog deleteClaimDialog = alertDialogBuilder1.b();
    binding1 = this.binding;
    j.b(binding1);
    binding1.row1.setOnClickListener(
        new DialogShowClickListener(deleteClaimDialog, 1));

    InvoiceViewModel session = this.getSession();
    Context context = this.requireContext();
    // This must come before the three checks, because checkPaymentDetailsComplete reads
    // encryptedSession and drops into its catch while it is unset. Each view creation replaces any
    // earlier session object on the view model.
    session.encryptedSession = new EncryptedSession(context, 12);
    this.checkInvoicesComplete();
    this.checkPaymentDetailsComplete();
    this.checkTravelDetailsComplete();

    OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
    // Registered with this fragment as lifecycle owner, so the dispatcher runs it only while the
    // fragment is started and removes it when the fragment is destroyed.
    ExitOnBackCallback backCallback = new ExitOnBackCallback(9, this);
    j.e(dispatcher, "<this>");
    dispatcher.addCallback(this, backCallback);
    binding1 = this.binding;
    j.b(binding1);
    // Sets fixed text on every view creation.
    binding1.subtitleText.setText("Version 2.0.5");

    binding1 = this.binding;
    j.b(binding1);
    // Toolbar navigation comes from the contract's default method, given this fragment's
    // NavController; the menu is inflated afterwards onto the same toolbar.
    InvoiceFragmentContract.super.setupToolbarWithNavController(binding1.toolbar,
        NavHostFragment.findNavController(this));
    // The toolbar's one item opens the contact page, which InformationFragment builds when
    // data_display is the item's title.
    binding1.toolbar.inflateMenu(au.gov.talviza.trs.R.menu.home_menu);
    binding1.toolbar.setOnMenuItemClickListener(item -> {
      Bundle arguments = new Bundle();
      arguments.putString("data_display", String.valueOf(item.getTitle()));
      NavHostFragment.findNavController(this).navigate(au.gov.talviza.trs.R.id.informationFragment, arguments);
      // Returning true marks the menu click as handled.
      return true;
    });
    binding1 = this.binding;
    j.b(binding1);
    ConstraintLayout root = binding1.root;
    j.d(root, "getRoot(...)");
    binding1 = this.binding;
    j.b(binding1);
    View divider = binding1.divider;
    // Insets applied to the root go to a WindowInsetsListener that also holds the divider view;
    // both views come from binding, so this also needs onCreateView to have succeeded.
    ViewCompat.setOnApplyWindowInsetsListener(root,
        new WindowInsetsListener(2, divider));
  }

  /**
   * The first call runs the factory given in the constructor. The cast assumes it yields an
   * InvoiceViewModel and throws ClassCastException otherwise.
   */
  public final InvoiceViewModel getSession() {
    return (InvoiceViewModel) this.sessionLazy.getValue();
  }

  /**
   * Builds the my_invoices text followed by the value in brackets; for example, "0" gives the
   * resource text followed by " (0)".
   */
  public final void updateInvoicesLabel(String countLabelValue) {
    String label = this.getResources().getString(au.gov.talviza.trs.R.string.my_invoices) + " (" +
        countLabelValue +
        ")";
    CardBinding binding = this.binding;
    j.b(binding);
    binding.titleText.setText(label);
  }
}
