/*
 * Holds the payment details screen's state across clicks and focus changes. This includes flags
 * set or toggled by the fragment's listeners, lookup lists of names and model objects, invoices
 * and a departure date. It also holds a session through which the chosen payment method is stored.
 * encryptedSession must be assigned before savePaymentMethod is called.
 */
package app.payment;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.data.model.payment_details.Country;
import au.gov.talviza.trs.data.model.payment_details.Currency;

import java.util.ArrayList;

import app.measurement.EncryptedSession;

import x9.Intrinsics;

public final class PaymentDetailsViewModel extends ViewModel {
    /**
     * Checked only when savePaymentMethod uses it, not at construction; if it is unassigned, that
     * call ends in an exception.
     */
    public EncryptedSession encryptedSession;
    public boolean isAmountVisible;
    public boolean isAustralian;
    public boolean isPrimaryVisible;
    public boolean isSpinnerEnabled;
    public boolean isSubmitted;
    public boolean isValidated;
    /**
     * The lists start empty rather than null. PaymentSpinnerAdapter sizes its rows from
     * currencyNames and stateNames.
     */
    public ArrayList<String> currencyNames = new ArrayList<>();
    public ArrayList<String> countryNames = new ArrayList<>();
    public ArrayList<String> stateNames = new ArrayList<>();
    public ArrayList<Country> countries = new ArrayList<>();
    public ArrayList<Currency> currencies = new ArrayList<>();
    public ArrayList<Invoice> invoices = new ArrayList<>();
    /**
     * Stays an empty string until a departure date is stored.
     */
    public String departureDate = "";

    public final void savePaymentMethod(Context context, String str) {
        EncryptedSession encryptedSession = this.encryptedSession;
        if (encryptedSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("encryptedSession");
            throw null;
        }
        // The payment_method_key resource string is read from the given context on each call and
        // passed to put along with str. save is then called on the same session right after put.
        String string = context.getResources().getString(R.string.payment_method_key);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        encryptedSession.put(str, string);
        EncryptedSession currentSession = this.encryptedSession;
        if (currentSession != null) {
            currentSession.save();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("encryptedSession");
            throw null;
        }
    }
}
