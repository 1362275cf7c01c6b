/*
 * Checks that starting MainActivity rewrites stored records from a layout with single-letter keys
 * into the named-key layout the JSON models read. It also checks that records already in the named
 * layout but missing fields still let the start finish. Both tests write through one
 * EncryptedSession, save, and build the activity. They then open a fresh session, so they read
 * what the start persisted, and expect recovery_completed set to Y.
 */
package au.gov.talviza.trs.activities;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.measurement.EncryptedSession;

import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.data.model.payment_details.BankAccount;
import au.gov.talviza.trs.data.model.travel_details.TravelDetails;

import json.JsonSerializer;

import keystore.InMemoryAndroidKeyStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoredDataUpgradeTest {

    @Before
    public void installKeyStore() {
        InMemoryAndroidKeyStore.install();
    }

    @Test
    public void oldLayoutRecordsAreRewrittenInTheNamedLayout() {
        Context context = RuntimeEnvironment.getApplication();
        EncryptedSession store = new EncryptedSession(context, 12);
        // In the old layout the travel record's a, b and d carry the passport number, the passport
        // country (its b being the name) and the departure date, as the assertions below show.
        store.put("{\"a\":\"PA1234567\",\"b\":{\"a\":\"NZL\",\"b\":\"New Zealand\"},\"c\":\"N\",\"d\":\"20/01/2027\"}", "travel_details");
        store.put("Australian bank account", "payment_method");
        // Bank record: a holds the account name, b the account number and c the BSB, matching
        // getAccountNumber and getBsb below.
        store.put("{\"a\":\"J Citizen\",\"b\":\"12345678\",\"c\":\"062000\"}", "bank_account_details");
        // Invoice record: d is the invoice number and f the items, each with a goods type whose b
        // is its name and an amount paid b, so item two reads Wine at 150.5.
        store.put("{\"a\":0,\"b\":\"51824753556\",\"c\":\"Shop\",\"d\":\"INV-1\",\"e\":\"10/01/2027\","
                + "\"f\":[{\"a\":{\"a\":\"A\",\"b\":\"Clothing\"},\"b\":200.0},{\"a\":{\"a\":\"N\",\"b\":\"Wine\"},\"b\":150.5}],"
                + "\"g\":350.5,\"h\":null,\"i\":true}", "invoice1");
        store.save();

        Robolectric.buildActivity(MainActivity.class).setup();

        EncryptedSession upgraded = new EncryptedSession(context, 12);
        JsonSerializer json = new JsonSerializer();
        // read takes the default first and the key second, so a missing record yields an empty
        // string here rather than null.
        TravelDetails travel = json.fromJson(TravelDetails.class, upgraded.read("", "travel_details"));
        assertEquals("PA1234567", travel.getPassportNo());
        assertEquals("New Zealand", travel.getPassportCountry().getName());
        assertEquals("20/01/2027", travel.getDepartureDate());
        BankAccount account = json.fromJson(BankAccount.class, upgraded.read("", "bank_account_details"));
        assertEquals("062000", account.getBsb());
        assertEquals("12345678", account.getAccountNumber());
        Invoice invoice = json.fromJson(Invoice.class, upgraded.read("", "invoice1"));
        assertEquals("INV-1", invoice.getInvoiceNumber());
        assertEquals(2, invoice.getItems().size());
        assertEquals("Wine", invoice.getItems().get(1).getGoodsType().getName());
        assertEquals(150.5, invoice.getItems().get(1).getAmountPaid(), 0.001);
        assertEquals("Y", upgraded.read("", "recovery_completed"));
    }

    @Test
    public void namedLayoutRecordsWithoutPassportCountryOrItemsDoNotStopTheStart() {
        Context context = RuntimeEnvironment.getApplication();
        EncryptedSession store = new EncryptedSession(context, 12);
        store.put("{\"passportNo\":\"PA1234567\",\"australianResident\":\"N\",\"departureDate\":\"20/01/2027\"}", "travel_details");
        // The travel details lack passportCountry, invoice1 has an empty item list and invoice2
        // has no items key at all; the start must still complete and mark recovery done.
        store.put("{\"id\":0,\"abn\":\"51824753556\",\"invoiceNumber\":\"INV-1\",\"invoiceDate\":\"10/01/2027\",\"items\":[],\"invoiceTotal\":0.0}", "invoice1");
        store.put("{\"id\":1,\"abn\":\"51824753556\",\"invoiceNumber\":\"INV-2\",\"invoiceDate\":\"10/01/2027\",\"invoiceTotal\":0.0}", "invoice2");
        store.save();

        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("Y", new EncryptedSession(context, 12).read("", "recovery_completed"));
    }
}
