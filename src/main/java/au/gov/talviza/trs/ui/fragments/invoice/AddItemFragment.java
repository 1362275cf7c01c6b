/*
 * Lets the user add one item to the invoice held by a shared view model by choosing a goods type
 * from a spinner and entering the amount paid. onCreateView looks up the layout's views and keeps
 * them in a FormBinding. onViewCreated then loads the goods types from a language-specific JSON
 * asset, fills the spinner with a trailing placeholder, wires the listeners and toolbar, and
 * snapshots the starting inputs. saveItem checks both inputs, sets errors on the layouts and
 * announces them through the accessibility describer. When both are valid it appends an Item,
 * raises the invoice total and triggers a back press; otherwise it shows the unable-to-save
 * message. The binding, spinner, lists and describer set up in onViewCreated must exist before
 * saveItem runs.
 */
package au.gov.talviza.trs.ui.fragments.invoice;

import app.payment.DispatchClickListener;
import app.payment.ErrorClearingTextWatcher;

import app.state.FactoryProvider;

import insets.WindowInsetsListener;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.media.session.a_2;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.invoice.GoodsType;
import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.data.model.invoice.Item;

import app.listeners.GoodsTypeAdapter;
import app.listeners.FocusChangeListener;

import a5.b_2;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.FragmentActivity;

import accessibility.AccessibilityStateDescriber;

import focus.ErrorFocusListener;

import common.AssetAndDateUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.invoice.SharedInvoiceViewModel;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import invoice.listeners.AddItemClickListener;
import invoice.listeners.GoodsTypeSelectionListener;

import org.json.JSONArray;
import org.json.JSONObject;

import androidx.core.view.ViewCompat;

import dialogs.NoOpClickListener;

import base.BaseFragment;
import base.InvoiceFragmentContract;

import ui.binding.FormBinding;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Fragment whose form state lives in the fields below; collectInputs, getActionTaken and
 * getOriginalInput answer the invoice-fragment contract from that state.
 */
public final class AddItemFragment extends BaseFragment implements InvoiceFragmentContract {

    /**
     * Snapshot of collectInputs taken at the end of onViewCreated, so on a fresh view it holds the
     * placeholder label and the empty amount text; it stays null until then.
     */
    public List originalInput;

    /**
     * Labels shown by the spinner: one per goods type read from the asset, in asset order, then
     * the select placeholder last. Whenever the asset loaded, this list is one longer than
     * goodsTypes, so every spinner position below the last maps straight onto goodsTypes.
     */
    public final ArrayList goodsTypeNames;

    /**
     * Goods types kept parallel to goodsTypeNames; an entry is added only after both its code and
     * its name were read, so a bad asset entry is left out of both lists and positions stay
     * aligned.
     */
    public final ArrayList<GoodsType> goodsTypes;

    /**
     * Empty until saveItem stores an item, then "save"; onViewCreated resets it to empty each time
     * the view is built.
     */
    public String action;

    /**
     * The same Spinner as binding.spinner, assigned in onViewCreated; saveItem throws if it is
     * still null.
     */
    public Spinner goodsSpinner;

    /**
     * Built on the first getValue and returned unchanged afterwards; each use casts it to
     * SharedInvoiceViewModel.
     */
    public final Lazy<Object> viewModel;

    /**
     * Log tag for the debug messages written when an asset entry or the amount fails to parse.
     */
    public final String tag = "AddItemFragment";

    /**
     * Set by onCreateView only when every required view was found; the other methods assert it is
     * non-null before each use.
     */
    public FormBinding binding;

    /**
     * Built in onViewCreated; saveItem uses it to announce and clear error descriptions on the
     * inputs, and throws an uninitialized-property exception if it is still null.
     */
    public AccessibilityStateDescriber accessibilityStateDescriber;


    /**
     * Passes the layout to the base fragment and starts with empty lists and an empty action; the
     * view model is only wrapped in a lazy here, so nothing is built until the first getValue.
     */
    public AddItemFragment() {
        super(R.layout.fragment_add_item);

        goodsTypeNames = new ArrayList();
        goodsTypes = new ArrayList();
        action = "";

        // The provider, given this fragment, becomes the lazy's initializer.
        FactoryProvider factoryProvider = new FactoryProvider(15, this);
        viewModel = LazyKt.lazy(factoryProvider);
    }

    /**
     * Inflates the layout and passes each view id with the root to a_2.n, casting the result; the
     * nested checks stop at the first required lookup that comes back null.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_add_item, container, false);
        // id always holds the last required id tried, so the exception at the end names the view
        // that failed. For example, if the saveButton lookup returns null, id is R.id.saveButton
        // when control falls through to the throw.
        int id = R.id.addItemAppBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) a_2.n(view, id);

        if (appBarLayout != null) {
            // The inflated root itself is the ConstraintLayout kept as the binding's root.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.etAmountPaid;
            TextInputEditText inputEditText = (TextInputEditText) a_2.n(view, id);

            if (inputEditText != null) {
                id = R.id.etSpinnerGoodsType;
                TextInputEditText secondEditText = (TextInputEditText) a_2.n(view, id);

                if (secondEditText != null) {
                    id = R.id.focusableAddItemLayout;
                    LinearLayout container1 = (LinearLayout) a_2.n(view, id);

                    if (container1 != null) {
                        // Optional view, so it is not checked for null
                        ConstraintLayout container2 = (ConstraintLayout) a_2.n(view, R.id.focusableContentView);
                        id = R.id.goodsTypeSpinner;
                        Spinner spinner1 = (Spinner) a_2.n(view, id);

                        if (spinner1 != null) {
                            id = R.id.input_layout_amount_paid;
                            TextInputLayout inputLayout1 = (TextInputLayout) a_2.n(view, id);

                            if (inputLayout1 != null) {
                                id = R.id.input_layout_type_spinner;
                                TextInputLayout inputLayout2 = (TextInputLayout) a_2.n(view, id);

                                if (inputLayout2 != null) {
                                    id = R.id.itemRuleInformationLayout;
                                    LinearLayout infoLayout = (LinearLayout) a_2.n(view, id);

                                    if (infoLayout != null) {
                                        // These four guidelines, like focusableContentView, are
                                        // not null-checked, and none of them is passed to the
                                        // binding.
                                        Guideline marginBtnEnd = (Guideline) a_2.n(view, R.id.marginBtnEnd);
                                        Guideline marginBtnStart = (Guideline) a_2.n(view, R.id.marginBtnStart);
                                        Guideline marginEnd = (Guideline) a_2.n(view, R.id.marginEnd);
                                        Guideline marginStart = (Guideline) a_2.n(view, R.id.marginStart);
                                        id = R.id.saveButton;
                                        Button saveButton = (Button) a_2.n(view, id);

                                        if (saveButton != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) a_2.n(view, id);

                                            if (toolbar != null) {
                                                id = R.id.top_inset_view;
                                                View insetView = a_2.n(view, id);

                                                if (insetView != null) {
                                                    id = R.id.tvItemRule;
                                                    TextView itemRuleText = (TextView) a_2.n(view, id);

                                                    if (itemRuleText != null) {
                                                        // Reached only when all twelve null-checked lookups
                                                        // succeeded; the app bar is checked but not kept in
                                                        // the binding.
                                                        binding = new FormBinding(root, inputEditText, secondEditText, container1, container2, spinner1,
                                                                                  inputLayout1, inputLayout2, infoLayout, saveButton, toolbar,
                                                                                  insetView, itemRuleText);
                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Falling out of the nested checks means one required lookup was null; getResourceName
        // turns the id it had then into the resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sets up the form once the view exists. The body runs inside a try so that checked
     * exceptions, such as a JSONException from getJSONArray, pass through sneakyThrow unchanged.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            // The first getValue here builds the shared view model; initPreferences then gets the
            // fragment's context, which requireContext demands is attached.
            SharedInvoiceViewModel viewModelInstance = (SharedInvoiceViewModel) viewModel.getValue();
            Context context = requireContext();
            viewModelInstance.initPreferences(context);
            action = "";

            FormBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            goodsSpinner = binding.spinner;
            String language = Locale.getDefault().getLanguage();
            String goodsJsonFile;

            // Only a Chinese default language picks the zh asset; every other language, for
            // example French, falls back to the English one.
            if (Intrinsics.areEqual(language, Locale.CHINESE.getLanguage())) {
                goodsJsonFile = "goodsTypes_zh";
            } else {
                goodsJsonFile = "goodsTypes_en";
            }

            Context contextO = requireContext();
            // A null result skips the loading block below, so neither goods types nor the
            // placeholder are added.
            JSONObject jsonObject = AssetAndDateUtils.readJsonAsset(contextO, goodsJsonFile);
            // A view made again on the same fragment fills both lists afresh.
            goodsTypeNames.clear();
            goodsTypes.clear();

            if (jsonObject != null) {
                // A missing goodsTypes array throws here, outside the per-entry try, and ends
                // onViewCreated.
                JSONArray goodsTypesArray = jsonObject.getJSONArray("goodsTypes");
                Intrinsics.checkNotNullExpressionValue(goodsTypesArray, "getJSONArray(...)");

                int jsonItem = goodsTypesArray.length();

                for (int i = 0; i < jsonItem; i++) {
                    // Each entry is read in its own try, so one bad entry is logged and skipped
                    // while the rest still load.
                    try {
                        JSONObject item = goodsTypesArray.getJSONObject(i);
                        String itemName = item.getString("code");
                        String name = item.getString("name");

                        Intrinsics.checkNotNull(itemName);
                        Intrinsics.checkNotNull(name);

                        // Both adds come after both reads, keeping the two lists the same length
                        // and order.
                        GoodsType goodsTypeEntry = new GoodsType(itemName, name);
                        goodsTypeNames.add(name);
                        goodsTypes.add(goodsTypeEntry);

                    } catch (Exception e) {
                        e.printStackTrace();
                        String errorMessage = "loadPassportCountries: Issue reading country information from " + goodsJsonFile + " Json";
                        String tag = this.tag;
                        Log.d(tag, errorMessage);
                    }
                }

                // Placeholder entry, kept last so it is selected by default
                String defaultText = getResources().getString(R.string.select);
                Intrinsics.checkNotNullExpressionValue(defaultText, "getString(...)");
                goodsTypeNames.add(defaultText);
            }

            Context goodsTypeContext = requireContext();
            GoodsTypeAdapter goodsTypeAdapter = new GoodsTypeAdapter(this, goodsTypeContext, goodsTypeNames, 1);
            goodsTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner spinnerWidget = goodsSpinner;

            if (spinnerWidget != null) {
                spinnerWidget.setAdapter(goodsTypeAdapter);
                Spinner currentGoodsSpinner = goodsSpinner;

                if (currentGoodsSpinner != null) {
                    int totalGoodsTypeItems = goodsTypeNames.size();
                    // Selects the last position, which is the placeholder. For example, three
                    // goods types give four labels, so position 3 is selected.
                    currentGoodsSpinner.setSelection(totalGoodsTypeItems - 1);
                    goodsTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    FormBinding formBinding = binding;
                    Intrinsics.checkNotNull(formBinding);
                    TextInputEditText titleInput = formBinding.titleInput;
                    // With no key listener the goods-type field takes no typed input; it only
                    // reacts to the click and focus listeners set next.
                    titleInput.setKeyListener(null);
                    DispatchClickListener clickListener = new DispatchClickListener(8, formBinding);
                    titleInput.setOnClickListener(clickListener);
                    FocusChangeListener focusListener = new FocusChangeListener(formBinding, 3);
                    titleInput.setOnFocusChangeListener(focusListener);
                    FormBinding sameBinding = binding;
                    Spinner spinner = sameBinding.spinner;
                    // The selection listener gets both the fragment and the binding.
                    GoodsTypeSelectionListener selectionListener = new GoodsTypeSelectionListener(this, sameBinding);
                    spinner.setOnItemSelectedListener(selectionListener);
                    Context accessibilityContext = requireContext();
                    AccessibilityStateDescriber stateDescriber = new AccessibilityStateDescriber(accessibilityContext);
                    accessibilityStateDescriber = stateDescriber;
                    FormBinding requireBinding = binding;
                    Intrinsics.checkNotNull(requireBinding);
                    // 8 is View.GONE, so the goods warning row starts hidden.
                    requireBinding.row2.setVisibility(8);
                    FormBinding navigationBinding = binding;
                    Intrinsics.checkNotNull(navigationBinding);
                    // This listener is built before the toolbar setup but attached after it, so it
                    // replaces whatever navigation listener setupToolbarWithNavController puts on
                    // the toolbar.
                    AddItemClickListener navigationListener = new AddItemClickListener(this, 0);
                    FormBinding navBinding = binding;
                    Intrinsics.checkNotNull(navBinding);
                    Toolbar toolbar = navBinding.toolbar;
                    InvoiceFragmentContract.super.setupToolbarWithNavController(toolbar, NavHostFragment.findNavController(this));
                    navigationBinding.toolbar.setNavigationOnClickListener(navigationListener);
                    initialiseBaseFragment();
                    FormBinding submitButtonBinding = binding;
                    Intrinsics.checkNotNull(submitButtonBinding);
                    Button submitButton = submitButtonBinding.submitButton;
                    // The submit button gets the same listener class, built with 1 instead of 0.
                    AddItemClickListener submitListener = new AddItemClickListener(this, 1);
                    submitButton.setOnClickListener(submitListener);
                    FormBinding containerBinding = binding;
                    Intrinsics.checkNotNull(containerBinding);
                    View container = containerBinding.container;
                    FormBinding row1Binding = binding;
                    Intrinsics.checkNotNull(row1Binding);
                    View row1Container = row1Binding.row1;
                    // The focus listener goes on the binding's container when that view exists and
                    // on row1 otherwise, so only one of them gets it.
                    if (container != null) {
                        Context context1 = requireContext();
                        ErrorFocusListener focusListener1 = new ErrorFocusListener(context1, container);
                        container.setOnFocusChangeListener(focusListener1);
                    } else {
                        Context context2 = requireContext();
                        ErrorFocusListener focusListener2 = new ErrorFocusListener(context2, row1Container);
                        row1Container.setOnFocusChangeListener(focusListener2);
                    }
                    FormBinding nameBinding = binding;
                    Intrinsics.checkNotNull(nameBinding);
                    TextInputEditText amountField = nameBinding.descInput;
                    TextInputLayout inputLayoutField = nameBinding.amountLayout;
                    // The watcher on the amount text is given the amount layout, the same layout
                    // saveItem writes amount errors to.
                    ErrorClearingTextWatcher watcher = new ErrorClearingTextWatcher(1, inputLayoutField);
                    amountField.addTextChangedListener(watcher);
                    // Runs after the spinner was set to the placeholder and before Android
                    // restores any saved view state, so the snapshot is the untouched form: the
                    // placeholder label and "".
                    List inputValues = collectInputs();
                    originalInput = inputValues;
                    FormBinding bindingInset = binding;
                    Intrinsics.checkNotNull(bindingInset);
                    ConstraintLayout addItemRoot = bindingInset.root;
                    Intrinsics.checkNotNullExpressionValue(addItemRoot, "getRoot(...)");
                    FormBinding bindingTopInset = binding;
                    Intrinsics.checkNotNull(bindingTopInset);
                    View topInsetView = bindingTopInset.topInsetView;
                    // The insets listener is given the top inset view and installed on the root.
                    WindowInsetsListener insetsListener = new WindowInsetsListener(2, topInsetView);
                    ViewCompat.setOnApplyWindowInsetsListener(addItemRoot, insetsListener);
                    return;
                }
            }

            // Reached only when goodsSpinner was null; throws the Kotlin uninitialized-property
            // exception naming it.
            String spinnerError = "goodsSpinner";
            Intrinsics.throwUninitializedPropertyAccessException(spinnerError);
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only lets the compiler see that this
            // path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a fixed-size two-element list: the spinner's selected label, then the amount text.
     * An empty amount field gives "", and String.valueOf turns a null Editable into "null".
     */
    @Override
    public final List collectInputs() {
        FormBinding providedBinding = this.binding;
        Intrinsics.checkNotNull(providedBinding);
        String selectedType = providedBinding.spinner.getSelectedItem().toString();
        FormBinding bindingInput = this.binding;
        Intrinsics.checkNotNull(bindingInput);
        Editable amountEditable = bindingInput.descInput.getText();
        String amountText = String.valueOf(amountEditable);

        List result = Arrays.asList(selectedType, amountText);

        return result;
    }

    /**
     * Empty, or "save" once saveItem has stored an item since the view was last built.
     */
    @Override
    public final String getActionTaken() {
        return action;
    }

    /**
     * Throws until onViewCreated has set originalInput, so the return null after it is never reached.
     */
    @Override
    public final List getOriginalInput() {
        List originalInput = this.originalInput;

        if (originalInput != null) {
            return originalInput;
        }

        String originalInputError = "originalInput";
        Intrinsics.throwUninitializedPropertyAccessException(originalInputError);
        return null;
    }

    /**
     * Checks the goods type and the amount separately, so both errors can show at once.
     * isValidItem starts false and is set true in one place only, where a parsed amount within the
     * cap meets a real goods type.
     */
    public final void saveItem() {
        boolean isValidItem = false;

        if (goodsSpinner != null) {

            Object selectedItem = goodsSpinner.getSelectedItem();
            String selectedItemLabel = selectedItem.toString();
            // The placeholder label to compare against; the check is by text, not by position.
            Object lastGoodsType = goodsTypeNames.get(goodsTypeNames.size() - 1);

            // The last entry is the "select" placeholder, not a real goods type
            boolean isGoodsTypeInvalid = Intrinsics.areEqual(selectedItemLabel, lastGoodsType);
            boolean isGoodsTypeValid;

            if (isGoodsTypeInvalid) {

                FormBinding bindingError = binding;
                Intrinsics.checkNotNull(bindingError);
                // The error goes on the goods-type layout and is also announced on the field
                // through the describer.
                bindingError.nameLayout.setError(getString(R.string.goods_type_required));

                String goodsRequiredMessage;

                if (accessibilityStateDescriber != null) {

                    AccessibilityStateDescriber accessibilityDescriber = accessibilityStateDescriber;
                    FormBinding errorBinding = binding;
                    Intrinsics.checkNotNull(errorBinding);
                    TextInputEditText titleInputField = errorBinding.titleInput;
                    goodsRequiredMessage = getString(R.string.goods_type_required);
                    Intrinsics.checkNotNullExpressionValue(goodsRequiredMessage, "getString(...)");

                    accessibilityDescriber.announce(titleInputField, goodsRequiredMessage);

                } else {
                    String accessibilityError = "accessibilityStateDescriber";
                    Intrinsics.throwUninitializedPropertyAccessException(accessibilityError);
                }

                isGoodsTypeValid = false;

            } else {

                if (accessibilityStateDescriber != null) {
                    FormBinding bindingDivider = binding;
                    Intrinsics.checkNotNull(bindingDivider);
                    TextInputEditText onFilledLayout = bindingDivider.titleInput;
                    // A real goods type clears the field's error description through the
                    // describer.
                    AccessibilityStateDescriber.clearErrorDescription(onFilledLayout);
                } else {
                    String accessibilityError = "accessibilityStateDescriber";
                    Intrinsics.throwUninitializedPropertyAccessException(accessibilityError);
                }

                isGoodsTypeValid = true;
            }

            FormBinding bindingAmountInput = binding;
            Intrinsics.checkNotNull(bindingAmountInput);
            TextInputEditText amountInput = bindingAmountInput.descInput;
            Editable amountText = amountInput.getText();

            // A null text, or a blank one, takes the empty-amount branch below.
            if (amountText != null && !StringsKt.isBlank(amountText)) {
                try {
                    Editable amountTextValue = amountInput.getText();
                    String amountString = String.valueOf(amountTextValue);
                    // Text such as "12,5" or "abc" makes parseDouble throw a
                    // NumberFormatException, which the catch below handles.
                    double parsedAmount = Double.parseDouble(amountString);

                    // The cap is 9,999,999.99, so "9999999.99" passes while "10000000" fails and
                    // sets the amount layout error.
                    if (parsedAmount > 9.99999999E06) {
                        FormBinding bindingLimitWarning = binding;
                        Intrinsics.checkNotNull(bindingLimitWarning);
                        Resources resources = amountInput.getResources();
                        String limitErrorMessage = resources.getString(R.string.invalid_amount_paid);
                        bindingLimitWarning.amountLayout.setError(limitErrorMessage);

                        if (accessibilityStateDescriber != null) {

                            AccessibilityStateDescriber accessibilityDescriber = accessibilityStateDescriber;
                            String amountPaidNumberMessage = getString(R.string.amount_paid_invalid_number);
                            Intrinsics.checkNotNullExpressionValue(amountPaidNumberMessage, "getString(...)");

                            accessibilityDescriber.announce(amountInput, amountPaidNumberMessage);

                        } else {
                            String accessibilityError = "accessibilityStateDescriber";
                            Intrinsics.throwUninitializedPropertyAccessException(accessibilityError);
                        }

                    } else {
                        // A valid amount leaves the result to the goods type check
                        isValidItem = isGoodsTypeValid;
                    }

                } catch (Exception e) {
                    // A parse failure is logged at debug level, then flagged on the amount layout
                    // and announced like the other amount errors.
                    e.printStackTrace();
                    String conversionErrorMessage = "isValidItemInput: Unable to cast provided 'amount paid' input to Double";
                    String tag = this.tag;
                    Log.d(tag, conversionErrorMessage);

                    FormBinding bindingConversionWarning = binding;
                    Intrinsics.checkNotNull(bindingConversionWarning);
                    Resources conversionResources = amountInput.getResources();
                    String conversionInvalidMessage = conversionResources.getString(R.string.amount_paid_invalid_number);
                    bindingConversionWarning.amountLayout.setError(conversionInvalidMessage);

                    if (accessibilityStateDescriber != null) {

                        AccessibilityStateDescriber accessibilityDescriber = accessibilityStateDescriber;
                        String amountPaidNumberMessage = getString(R.string.amount_paid_invalid_number);

                        Intrinsics.checkNotNullExpressionValue(amountPaidNumberMessage, "getString(...)");

                        accessibilityDescriber.announce(amountInput, amountPaidNumberMessage);

                    } else {
                        String accessibilityError = "accessibilityStateDescriber";
                        Intrinsics.throwUninitializedPropertyAccessException(accessibilityError);
                    }

                }

            } else {
                // An empty or blank amount gets invalid_amount_paid both on the layout and in the
                // announcement.
                FormBinding bindingEmptyWarning = binding;
                Intrinsics.checkNotNull(bindingEmptyWarning);

                Resources emptyResources = amountInput.getResources();
                String invalidAmountMessage = emptyResources.getString(R.string.invalid_amount_paid);
                bindingEmptyWarning.amountLayout.setError(invalidAmountMessage);

                if (accessibilityStateDescriber != null) {

                    AccessibilityStateDescriber accessibilityDescriber = accessibilityStateDescriber;
                    String invalidAmountPaid = getString(R.string.invalid_amount_paid);
                    Intrinsics.checkNotNullExpressionValue(invalidAmountPaid, "getString(...)");

                    accessibilityDescriber.announce(amountInput, invalidAmountPaid);

                } else {
                    String accessibilityError = "accessibilityStateDescriber";
                    Intrinsics.throwUninitializedPropertyAccessException(accessibilityError);
                }

            }

            // The amount field's error description is cleared only when the whole item is valid.
            if (isValidItem) {
                if (accessibilityStateDescriber != null) {
                    FormBinding bindingAmountError = binding;
                    Intrinsics.checkNotNull(bindingAmountError);
                    TextInputEditText amountPaidInput = bindingAmountError.descInput;
                    AccessibilityStateDescriber.clearErrorDescription(amountPaidInput);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("accessibilityStateDescriber");
                }
            }

            if (isValidItem) {
                FormBinding bindingParse = binding;
                Intrinsics.checkNotNull(bindingParse);
                TextInputEditText selectedAmountInput = bindingParse.descInput;
                Editable selectedText = selectedAmountInput.getText();
                String stringValue = String.valueOf(selectedText);
                // Parsing again cannot fail here, since isValidItem means this same text already
                // parsed within the cap.
                double itemValue = Double.parseDouble(stringValue);

                FormBinding bindingType = binding;
                Intrinsics.checkNotNull(bindingType);
                Spinner goodsSpinnerInput = bindingType.spinner;
                // The position indexes goodsTypes directly. A valid item means the placeholder, at
                // the last position, was not selected, so the position is below goodsTypes.size()
                // and the lookup stays in range.
                int selectedPosition = goodsSpinnerInput.getSelectedItemPosition();
                GoodsType selectedGoodsType = (GoodsType) goodsTypes.get(selectedPosition);

                SharedInvoiceViewModel sharedViewModel = (SharedInvoiceViewModel) viewModel.getValue();
                Invoice currentInvoice = sharedViewModel.currentInvoice;

                // When currentInvoice is null nothing is added, yet the steps below still run.
                if (currentInvoice != null) {
                    Item item = new Item(selectedGoodsType, itemValue);
                    List invoiceItems = currentInvoice.getItems();
                    invoiceItems.add(item);
                    // The total is kept in step with the item list by adding the new amount: a
                    // total of 50.0 and an amount of 12.5 give 62.5.
                    double updatedTotal = currentInvoice.getInvoiceTotal() + itemValue;
                    currentInvoice.setInvoiceTotal(updatedTotal);
                }

                // Set before the back press, so getActionTaken already returns "save" while the
                // back press is handled.
                action = "save";
                FragmentActivity hostActivity = getActivity();
                if (hostActivity != null) {
                    OnBackPressedDispatcher supportActionBar = hostActivity.getOnBackPressedDispatcher();
                    if (supportActionBar != null) {
                        // Goes through the activity's back dispatcher, so any enabled back
                        // callbacks run just as for a real back press.
                        supportActionBar.onBackPressed();
                    }
                }

            } else {

                // Any failed check ends here: the unable-to-save title and message, an error icon,
                // and an ok label with a NoOpClickListener are handed to b_2 and its fields, then
                // b() is called and its result shown.
                Context dialogContext = requireContext();
                b_2 builder = new b_2(dialogContext);

                String dialogTitleText = dialogContext.getResources().getString(R.string.unable_to_save_title);
                h.b_2 dialogParams = (h.b_2) builder.q;
                dialogParams.e = dialogTitleText;
                String dialogMessageText = dialogContext.getResources().getString(R.string.unable_to_save_message);

                dialogParams.g = dialogMessageText;
                dialogParams.c = R.drawable.ic_baseline_error_24;

                String okButtonLabel = dialogContext.getResources().getString(R.string.ok);
                NoOpClickListener clickListener = new NoOpClickListener();
                builder.j(okButtonLabel, clickListener);

                builder.b().show();
            }

        } else {

            // goodsSpinner is still null, so onViewCreated has not set up the form; this throws
            // the uninitialized-property exception naming it.
            String spinnerError = "goodsSpinner";
            Intrinsics.throwUninitializedPropertyAccessException(spinnerError);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // caller's T is inferred as RuntimeException, and the declared return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
