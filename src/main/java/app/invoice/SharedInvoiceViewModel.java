/*
 * Holds the invoice list, claim and travel details shared across screens, and stores them through
 * an EncryptedSession that initPreferences must create before any read or write can reach storage;
 * every method skips its storage calls while preferences is null. loadInvoices fills invoices from
 * the keys in the invoice_preferences array and records the departure date. saveInvoices writes
 * the list back as JSON under numbered invoice keys. applyPaymentMethod marks each invoice's date
 * eligibility and builds a Claim carrying bank account or cheque details read from the same store.
 * Every JSON parse failure is caught and logged instead of propagating.
 */
package app.invoice;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.claim.Claim;
import au.gov.talviza.trs.data.model.invoice.Invoice;
import au.gov.talviza.trs.data.model.payment_details.BankAccount;
import au.gov.talviza.trs.data.model.payment_details.Cheque;
import au.gov.talviza.trs.data.model.travel_details.TravelDetails;

import app.measurement.EncryptedSession;

import common.AssetAndDateUtils;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import x9.j;

import json.JsonSerializer;

@SuppressWarnings("all")
public final class SharedInvoiceViewModel extends ViewModel
{
  /**
   * Log tag for invoice parse failures in loadInvoices.
   */
  public final String TAG;

  /**
   * Null until initPreferences runs; until then every storage read and write in this class is
   * skipped.
   */
  public EncryptedSession preferences;

  /**
   * Set by loadInvoices to the invoice_preferences string array, in array order.
   */
  public String[] invoicePreferenceKeys;

  /**
   * Rebuilt by applyPaymentMethod on each pass over the invoices; left unchanged when invoices is
   * empty.
   */
  public Claim claim;
  public ArrayList<Invoice> invoices;
  public ArrayList savedInvoices;

  public int invoiceLimit;
  /**
   * Stays empty until loadInvoices reads travel details that parse, and keeps its last value when
   * they do not.
   */
  public String departureDate;
  public String preferenceValue;

  /**
   * Set only by loadTravelDetails; null when the stored JSON does not parse.
   */
  public TravelDetails travelDetails;

  public Invoice currentInvoice;

  public SharedInvoiceViewModel()
  {
    TAG = "SharedInvoiceViewModel";

    invoices = new ArrayList();

    invoiceLimit = 300;
    departureDate = "";
  }

  /**
   * For each invoice, sets its eligible flag by comparing its invoice date with the departure date
   * in details. It then builds a new Claim from paymentMethod, the whole invoice list and details,
   * and attaches bank account or cheque details read from preferences. The Claim is replaced on
   * every pass, so the one left in claim comes from the last invoice's pass. Payment method
   * strings other than the two matched here add no payment details.
   */
  public final void applyPaymentMethod(String paymentMethod, TravelDetails details)
  {
    ArrayList list, invoiceList;
    String method;
    TravelDetails details2;
    Cheque cheque;

    String json;

    j.e(paymentMethod, "paymentMethod");

    invoiceList = invoices;

    list = invoiceList;

    Iterator it = list.iterator();

    while (it.hasNext())
    {
      Object obj = it.next();

      Invoice invoice = (Invoice) obj;

      String invoiceDate = invoice.getInvoiceDate();
      details2 = details;
      String departureDate = details2.getDepartureDate();

      boolean eligible = AssetAndDateUtils.isEligibleInvoiceDate(invoiceDate, departureDate);

      invoice.setEligibleDate(eligible);

      method = paymentMethod;
      claim = new Claim(method, invoices, details2, null, null);
      JsonSerializer serializer;

      BankAccount accountDetails;

      // Exact, case-sensitive match on the literal label; any other string falls through to the
      // cheque check.
      boolean isBankAccount = method.equals("Australian bank account");
      if (isBankAccount)
      {
        json = "";

        EncryptedSession preferences = this.preferences;

        if (preferences != null)
        {
          Object key;

          key = preferences.get("", "bank_account_details");

          json = (String) key;
        }

        accountDetails = null;

        String accountJson = json;

        // A read or parse failure only logs and leaves accountDetails null, so the claim gets no
        // bank details.
        try
        {
          serializer = new JsonSerializer();

          Class<BankAccount> accountClass = BankAccount.class;

          Object parsed = serializer.fromJson(accountClass, accountJson);

          accountDetails = (BankAccount) parsed;
        }
        catch (Exception ex)
        {
          Log.d("AssetFileReader", "readBankAccountDetails: Caught exception - unable to find Json in preference location");
        }

        BankAccount bankAccount = accountDetails;

        if (bankAccount != null)
        {
          // claim was assigned earlier in this same pass, so this check does not skip the
          // assignment.
          Claim current = claim;
          if (current != null)
          {
            current.setBankAccountDetails(bankAccount);
          }
        }
      }
      else
      {
        json = method;

        String chequeMethod = "Cheque";
        boolean isCheque = json.equals(chequeMethod);

        if (isCheque)
        {
          cheque = null;

          json = "";

          EncryptedSession preferences, session;

          session = this.preferences;

          if (session != null)
          {
            preferences = session;
            String detailsKey = "cheque_details";
            Object key = preferences.get(json, detailsKey);

            json = (String) key;
          }

          String chequeJson = json;
          // As with the bank account, a failure here leaves cheque null and the claim without
          // cheque details.
          try
          {
            serializer = new JsonSerializer();

            Class<Cheque> chequeClass = Cheque.class;

            Object parsed = serializer.fromJson(chequeClass, chequeJson);

            cheque = (Cheque) parsed;
          }
          catch (Exception ex)
          {
            Log.d("AssetFileReader", "readChequeDetails: Caught exception - unable to find Json in preference location");
          }

          Cheque cheque2 = cheque;
          if (cheque2 != null)
          {
            Claim current = claim;
            if (current != null)
            {
              current.setChequeDetails(cheque2);
            }
          }
        }
      }
    }
  }

  /**
   * Removes prefsKey, then goes through invoices from startOffset to the end, setting each id to
   * its index and storing its JSON with the key "invoice" plus id+1, so index 0 uses invoice1. The
   * key one past the list is then removed: with 2 invoices, invoice1 and invoice2 are rewritten
   * and invoice3 is cleared, which drops a leftover third entry after the list shrank from 3 to 2.
   * Only that one key is cleared, and nothing is cleared or written when the list is empty or
   * startOffset exceeds its size. save runs whenever a session exists.
   */
  public final void saveInvoices(int startOffset, String prefsKey)
  {
    ArrayList list, invoiceList;

    int size, i;

    Invoice invoice;

    Object obj;

    String invoiceId;

    JsonSerializer serializer;

    j.e(prefsKey, "preferenceKey");

    EncryptedSession preferences = this.preferences;
    if (preferences != null)
    {
      preferences.remove(prefsKey);
    }

    invoiceList = invoices;

    list = invoiceList;

    size = list.size();

    if (startOffset <= size)
    {
      invoiceList = invoices;

      list = invoiceList;

      size = list.size();

      if (size > 0)
      {
        invoiceList = invoices;

        list = invoiceList;

        size = list.size();

        i = startOffset;

        while (i < size)
        {
          invoiceList = invoices;

          invoice = (Invoice) invoiceList.get(i);

          // The id is reset to the list position, so the key built below follows the current
          // order.
          invoice.setId(i);

          invoiceList = invoices;

          obj = invoiceList.get(i);

          serializer = new JsonSerializer();

          invoiceId = serializer.toJson(obj);

          String str2 = "invoice" + (((Invoice) invoices.get(i)).getId() + 1);

          EncryptedSession preferences2 = this.preferences;
          if (preferences2 != null)
          {
            preferences2.put(invoiceId, str2);
          }

          i += 1;
        }

        String str1 = "invoice" + (invoices.size() + 1);

        EncryptedSession preferences3 = this.preferences;
        if (preferences3 != null)
        {
          preferences3.remove(str1);
        }
      }
    }

    preferences = this.preferences;
    if (preferences != null)
    {
      preferences.save();
    }
  }

  /**
   * Creates the session only on the first call; later calls, even with another Context, keep the
   * first session.
   */
  public final void initPreferences(Context context)
  {
    if (preferences == null)
    {
      preferences = new EncryptedSession(context, 12);
    }
  }

  /**
   * Reads the keys from the invoice_preferences array in order and stops at the first blank entry,
   * so entries after a gap are never loaded. invoices is replaced before parsing starts. An entry
   * that fails to parse is skipped and the rest are still loaded.
   */
  public final void loadInvoices(Context context)
  {
    String[] items;

    int len, i;

    Resources resources;

    String value;

    resources = context.getResources();

    items = resources.getStringArray(R.array.invoice_preferences);

    j.d(items, "getStringArray(...)");

    invoicePreferenceKeys = items;

    EncryptedSession preferences = this.preferences;

    // Without a session only invoicePreferenceKeys is updated; invoices and departureDate keep
    // their previous values.
    if (preferences != null)
    {
      int resId;

      Resources resources2 = context.getResources();
      resId = R.string.travel_details_key;
      value = resources2.getString(resId);

      j.d(value, "getString(...)");

      String travelDetailsJson = "";
      Object key;

      key = preferences.get("", value);
      travelDetailsJson = (String) key;

      TravelDetails travelDetails = null;

      String detailsJson = travelDetailsJson;

      try
      {
        JsonSerializer serial = new JsonSerializer();

        Class<TravelDetails> detailsClass = TravelDetails.class;

        Object details = serial.fromJson(detailsClass, detailsJson);

        travelDetails = (TravelDetails) details;
      }
      catch (Exception ex)
      {
        Log.d("AssetFileReader", "readTravelDetails: Caught exception - unable to find Json in preference location");
      }

      if (travelDetails != null)
      {
        String str = travelDetails.getDepartureDate();
        departureDate = str;
      }

      ArrayList list = new ArrayList();

      items = invoicePreferenceKeys;

      if (items != null)
      {
        len = items.length;
      }
      else
      {
        j.j("invoicePreferences");

        throw null;
      }

      for (i = 0; i < len; ++i)
      {
        String value_ = "";
        String k2 = items[i];

        String invoiceJson = (String) preferences.get(value_, k2);

        boolean empty = StringUtils.isBlank(invoiceJson);
        if (empty)
        {
          break;
        }

        list.add(invoiceJson);
      }

      ArrayList list2 = new ArrayList();

      String TAG = this.TAG;

      invoices = list2;

      Iterator it = list.iterator();

      while (it.hasNext())
      {
        Object item = it.next();

        String invoiceJson = (String) item;

        try
        {
          Class<Invoice> c = Invoice.class;

          JsonSerializer serial2 = new JsonSerializer();

          Object obj = serial2.fromJson(c, invoiceJson);

          Invoice invoice = (Invoice) obj;
          ArrayList list3 = invoices;

          j.b(invoice);

          Invoice item2 = invoice;

          list3.add(item2);
        }
        catch (Exception ex)
        {
          Log.d(TAG, "getInvoiceFromJson: Caught exception - unable to find Json in preference location");
          continue;
        }
      }
    }
  }

  /**
   * Stores the string read for prefsKey in preferenceValue, passing an empty string to get as the
   * fallback; the field is also set to an empty string when there is no session.
   */
  public final void loadPreferenceValue(String prefsKey)
  {
    EncryptedSession preferences = this.preferences;

    if (preferences != null)
    {
      preferenceValue = (String) preferences.get("", prefsKey);
    }
    else
    {
      preferenceValue = "";
    }
  }

  /**
   * Reads the JSON under the literal travel_details key and parses it into travelDetails. The
   * field is set to null before parsing, so a failed parse leaves it null rather than holding an
   * older value.
   */
  public final void loadTravelDetails()
  {
    EncryptedSession preferences;

    Object key;
    JsonSerializer serializer;

    String json;

    Class<TravelDetails> detailsClass;

    preferences = this.preferences;

    if (preferences != null)
    {
      String detailsKey = "travel_details";
      key = preferences.get("", detailsKey);
      json = (String) key;
    }
    else
    {
      json = "";
    }

    travelDetails = null;

    try
    {
      serializer = new JsonSerializer();

      detailsClass = TravelDetails.class;

      Object obj2 = serializer.fromJson(detailsClass, json);
      travelDetails = (TravelDetails) obj2;
    }
    catch (Exception ex)
    {
      Log.d("AssetFileReader", "readTravelDetails: Caught exception - unable to find Json in preference location");
    }
  }
}
