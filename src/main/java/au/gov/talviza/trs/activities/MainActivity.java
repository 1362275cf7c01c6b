/*
 * Runs a one-time data migration when the main screen is created, before its layout is shown.
 * onCreate reads a "recovery_completed" flag from an EncryptedSession. Until that flag holds "Y",
 * it clears the app's cache directories and then reads three kinds of stored records: the travel
 * details, the bank account or cheque picked by the stored payment method, and eleven invoice
 * keys. Each JSON record whose top level, passportCountry or items still uses the "a"-key layout
 * goes through the matching parser, is re-serialised with Gson into named fields, and is written
 * back under the same key. The flag is then set so that later launches skip all of this.
 */
package au.gov.talviza.trs.activities;

import android.os.Bundle;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.data.model.invoice.Item;
import au.gov.talviza.trs.data.model.invoice.ObfuscatedInvoiceParser;
import au.gov.talviza.trs.data.model.payment_details.BankAccount;
import au.gov.talviza.trs.data.model.payment_details.Cheque;
import au.gov.talviza.trs.data.model.payment_details.ObfuscatedBankAccountParser;
import au.gov.talviza.trs.data.model.payment_details.ObfuscatedChequeParser;
import au.gov.talviza.trs.data.model.travel_details.ObfuscatedTravelDetailsParser;
import au.gov.talviza.trs.data.model.travel_details.PassportCountry;
import au.gov.talviza.trs.data.model.travel_details.TravelDetails;

import base.BaseActivity;

import common.ObjectHelper;

import files.FileWalk;
import files.FileWalkIterator;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import app.measurement.EncryptedSession;


public final class MainActivity extends BaseActivity {

    /**
     * Empties the given directory but keeps the directory itself. Each direct child is walked with
     * FileWalkIterator, and every entry it yields is deleted. A null, missing or non-directory
     * argument does nothing, and so does a listing that listFiles returns as null. Nothing is
     * returned, so the caller never learns whether a deletion failed.
     */
    public static void clearDirectory(File directory) {
        if ((directory != null) && directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    boolean isSuccess = true;
                    // delete every entry reached by walking this file's tree
                    FileWalkIterator iterator = new FileWalkIterator(new FileWalk(file), (byte) 0);
                    while (iterator.hasNext()) {
                        File entry = (File) iterator.next();
                        // A failed delete does not stop the loop, so the remaining entries are
                        // still tried.
                        isSuccess = (entry.delete() || !entry.exists()) && isSuccess;
                    }
                }
            }
        }
    }


    /**
     * Tells whether a stored JSON string uses the "a"-key layout by checking for a top-level "a"
     * key. Text that cannot be parsed gives false, so callers leave it as stored. Any text that
     * does parse must be a JSON object, because getAsJsonObject is called on it outside the try.
     */
    public static boolean isObfuscated(String str) {
        JsonElement element;
        try {
            element = JsonParser.parseString(str);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return element.getAsJsonObject().keySet().contains("a");
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // This one session object serves every read and write below, and each put is followed by
        // apply.
        EncryptedSession session = new EncryptedSession(this, 12);
        String flag = (String) session.get("", "recovery_completed");
        // The whole migration runs only while the flag is not "Y". The flag is set at the end
        // whatever happened to the individual records, so a record that failed to convert is not
        // tried again on a later launch.
        if (!flag.equals("Y")) {
            // step 1, clear caches
            clearDirectory(getCacheDir());
            clearDirectory(getExternalCacheDir());

            // step 2, check if recovery is required
            String travelKey = getString(R.string.travel_details_key);
            String travelDetailsJson = (String) session.get("", travelKey);
            // An empty travel string is skipped without parsing.
            if (!(travelDetailsJson.length() > 0)) {
                //do nothing
            } else {
                // In the fully "a"-key case, the parser rebuilds a TravelDetails and Gson writes
                // it back with named fields under the same key. If the parser throws or returns
                // null, the stored text is left unchanged.
                if (isObfuscated(travelDetailsJson)) {

                    TravelDetails travelDetails;
                    try {
                        travelDetails = ObfuscatedTravelDetailsParser.INSTANCE.parse(travelDetailsJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        travelDetails = null;
                    }
                    if (travelDetails == null) {
                        //recovery failure ?

                    } else {
                        String key = getString(R.string.travel_details_key);
                        String json = new Gson().toJson(travelDetails);
                        session.put(json, key);
                        session.apply();
                    }
                } else {
                    // If parsing fails, the element is set to null, and the check below then
                    // treats the record as having nothing to convert.
                    JsonElement travelDetailsElement;
                    try {
                        travelDetailsElement = JsonParser.parseString(travelDetailsJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        travelDetailsElement = null;
                    }
                    // The top level already has named fields, but the nested passportCountry may
                    // still use the "a"-key layout. Only that sub-object is converted and spliced
                    // back; a record without one is left as stored.
                    if (travelDetailsElement != null
                            && travelDetailsElement.getAsJsonObject().get("passportCountry") instanceof JsonObject
                            && travelDetailsElement.getAsJsonObject().get("passportCountry").getAsJsonObject().keySet().contains("a")) {
                        TravelDetails travelDetails;
                        try {
                            // Example: take a record whose passportCountry is an "a"-key object.
                            // That sub-object's text is handed to parsePassportCountry, and Gson
                            // serialises the result. The result is then parsed back into a tree
                            // and put over the old passportCountry member, and finally the whole
                            // object is bound to TravelDetails. The input string is parsed afresh
                            // at each step here rather than reusing the element above.
                            String passportCountryText = JsonParser.parseString(travelDetailsJson).getAsJsonObject().get("passportCountry").toString();
                            PassportCountry passportCountry = ObfuscatedTravelDetailsParser.INSTANCE.parsePassportCountry(passportCountryText);

                            JsonObject objectJson = JsonParser.parseString(travelDetailsJson).getAsJsonObject();

                            JsonElement passportCountryJson = JsonParser.parseString(new Gson().toJson(passportCountry));

                            objectJson.add("passportCountry", passportCountryJson);

                            travelDetails = (TravelDetails) new Gson().fromJson(objectJson, TravelDetails.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            travelDetails = null;
                        }

                        if (travelDetails == null) {
                            //recovery failure ?

                        } else {
                            String key = getString(R.string.travel_details_key);
                            String json = new Gson().toJson(travelDetails);
                            session.put(json, key);
                            session.apply();
                        }

                    }
                }
            }
            // Only the payment record that matches the stored method is examined. "Australian bank
            // account" selects the bank account key, "Cheque" selects the cheque key, and any
            // other value leaves both untouched. Unlike the travel and invoice records, these are
            // converted only when their top level uses the "a"-key layout, and nested members are
            // never inspected.
            String paymentMethodKey = getString(R.string.payment_method_key);
            String paymentMethod = (String) session.get("", paymentMethodKey);
            if (paymentMethod.equals("Australian bank account")) {
                String bankAccountKey = getString(R.string.bank_account_key);
                String bankAccountJson = (String) session.get("", bankAccountKey);
                // Bank account text that cannot be parsed counts as not needing conversion and is
                // left as stored.
                if (isObfuscated(bankAccountJson)) {
                    BankAccount bankAccount;
                    try {
                        bankAccount = ObfuscatedBankAccountParser.INSTANCE.parse(bankAccountJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        bankAccount = null;
                    }
                    if (bankAccount == null) {
                        //recovery failure ?

                    } else {
                        String key = getString(R.string.bank_account_key);
                        String json = new Gson().toJson(bankAccount);
                        session.put(json, key);
                        session.apply();
                    }

                }
            } else if (paymentMethod.equals("Cheque")) {
                String chequeKey = getString(R.string.cheque_key);
                String chequeJson = (String) session.get("", chequeKey);
                if (isObfuscated(chequeJson)) {
                    System.out.println("called restore CHEQUE with string: " + chequeJson);
                    Cheque cheque;
                    try {
                        cheque = ObfuscatedChequeParser.INSTANCE.parse(chequeJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                        cheque = null;
                    }
                    if (cheque == null) {
                        //recovery failure ?

                    } else {
                        String key = getString(R.string.cheque_key);
                        String json = new Gson().toJson(cheque);
                        session.put(json, key);
                        session.apply();
                    }

                }
            }

            // Eleven invoice keys are checked, for indexes 0 through 10. Each key is the one
            // ObjectHelper.keyFor gives for the index and "invoice". An empty value at a key is
            // skipped.
            for (int i = 0; i < 11; i++) {
                String keyInvoice = ObjectHelper.keyFor(i, "invoice");
                String invoiceJson = (String) session.get("", keyInvoice);
                if (!(invoiceJson.length() > 0)) {
                    //do nothing
                } else {
                    if (isObfuscated(invoiceJson)) {

                        Invoice invoice;

                        try {
                            invoice = ObfuscatedInvoiceParser.INSTANCE.parse(invoiceJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                            invoice = null;
                        }

                        if (invoice == null) {
                            //recovery failure? ?

                        } else {

                            String json = new Gson().toJson(invoice);
                            session.put(json, keyInvoice);
                            session.apply();

                        }

                    } else {
                        JsonElement invoiceElement;
                        try {
                            invoiceElement = JsonParser.parseString(invoiceJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Unparsable invoice text jumps straight to the next index and stays
                            // as stored.
                            continue;
                        }

                        // The top level already has named fields. Only the first item decides
                        // whether the items still use the "a"-key layout, and then every item is
                        // converted. An invoice without items is left as stored.
                        boolean isObfuscated = invoiceElement.getAsJsonObject().get("items") instanceof JsonArray
                                && invoiceElement.getAsJsonObject().getAsJsonArray("items").size() > 0
                                && invoiceElement
                                .getAsJsonObject()
                                .get("items")
                                .getAsJsonArray()
                                .get(0)
                                .getAsJsonObject()
                                .keySet()
                                .contains("a");

                        // Example: items [{"a":...},{"a":...}] passes the first-item test, so both
                        // entries go through parseItem below. If the first item already has named
                        // fields, no item is converted, even if a later one has an "a" key.
                        if (isObfuscated) {

                            Invoice invoice;

                            try {

                                JsonObject objectJson = JsonParser.parseString(invoiceJson).getAsJsonObject();
                                JsonArray itemsJson = objectJson.get("items").getAsJsonArray();
                                JsonArray filteredItems = new JsonArray();

                                // Each item is turned back into text, parsed by parseItem and
                                // converted into a Gson tree with named fields. The new array
                                // keeps the original order and replaces the old items member
                                // before the whole object is bound to Invoice. Any exception,
                                // including one raised by a single item, discards the conversion
                                // for the whole invoice.
                                for (JsonElement itemJson : itemsJson) {
                                    Item tmpItem = ObfuscatedInvoiceParser.INSTANCE.parseItem(new Gson().toJson(itemJson));
                                    JsonElement deObItem = new Gson().toJsonTree(tmpItem);
                                    JsonObject deObItemObj = deObItem.getAsJsonObject();
                                    filteredItems.add(deObItemObj);
                                }
                                objectJson.add("items", JsonParser.parseString(new Gson().toJson(filteredItems)).getAsJsonArray());
                                invoice = new Gson().fromJson(objectJson, Invoice.class);

                            } catch (Exception e) {
                                e.printStackTrace();
                                invoice = null;
                            }

                            if (invoice != null) {

                                String json = new Gson().toJson(invoice);
                                session.put(json, keyInvoice);
                                session.apply();


                            }

                        }


                    }

                }
            }


            // done, set recovery_completed flag

            session.put("Y", "recovery_completed");
            session.apply();
        }

        // The layout is set on every creation, whether or not the migration ran. Because this
        // comes last, the screen is shown only after the migration finishes.
        setContentView(R.layout.activity_main);
    }
}
