/*
 * Two static helpers with no shared state. One loads a JSON object from the app's assets; the
 * other checks an invoice date against a departure date in the dd/MM/yyyy form the date pickers
 * write.
 */
package common;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * The app's asset reader and invoice-date rule: readJsonAsset reads the JSON asset "name.json";
 * isEligibleInvoiceDate tells whether an invoice date is eligible.
 */
public final class AssetAndDateUtils {
    /** Days before departure within which goods must be bought. */
    public static final int ELIGIBLE_DAYS = 60;

    /** Reads the asset name + ".json" as a JSON object, or null when it is missing or invalid. */
    public static JSONObject readJsonAsset(Context context, String name) {
        try (InputStream stream = context.getAssets().open(name + ".json")) {
            // The buffer is sized from available(), and the loop reads until it is full or the
            // stream ends, so only the bytes actually read are decoded.
            byte[] bytes = new byte[stream.available()];
            int read = 0;
            while (read < bytes.length) {
                int n = stream.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A missing asset and invalid JSON both end here: the cause is logged at debug level
            // and the caller gets null.
            Log.d("AssetFileReader", "readJson: unable to read asset " + name, e);
            return null;
        }
    }

    /**
     * True when the invoice date (dd/MM/yyyy) falls on the departure date or within the
     * ELIGIBLE_DAYS days before it; false when it does not, or when either date does not parse.
     */
    public static boolean isEligibleInvoiceDate(String invoiceDate, String departureDate) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Strict parsing rejects impossible dates such as 31/02 instead of rolling them into the
        // next month.
        format.setLenient(false);
        Date invoice;
        Date departure;
        try {
            invoice = format.parse(invoiceDate);
            departure = format.parse(departureDate);
        } catch (ParseException | NullPointerException e) {
            return false;
        }
        Calendar earliest = Calendar.getInstance();
        earliest.setTime(departure);
        // Both dates parse to midnight, so earliest is midnight 60 days before departure; add
        // carries across month and year ends.
        earliest.add(Calendar.DAY_OF_YEAR, -ELIGIBLE_DAYS);
        // Both bounds are inclusive. An invoice on departure day or exactly 60 days before is
        // eligible; one 61 days before, or a day after departure, is not.
        return !invoice.after(departure) && !invoice.before(earliest.getTime());
    }
}
