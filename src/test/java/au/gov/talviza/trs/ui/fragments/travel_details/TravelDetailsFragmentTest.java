/*
 * Robolectric tests of the travel details form, opened through the nav host that AppScreenTest
 * provides. fill sets the country, passport number and residency through the form's widgets and
 * delivers a departure date straight to a DateSetListener, so no date picker is used; save clicks
 * the save button and drains the looper. Results are checked in the store under the travel_details
 * key, in the ViewModel of a reopened screen, and in the error views, dialogs and which fragment
 * is shown.
 */
package au.gov.talviza.trs.ui.fragments.travel_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.DateSetListener;
import au.gov.talviza.trs.AppScreenTest;
import au.gov.talviza.trs.R;
import au.gov.talviza.trs.data.model.travel_details.PassportCountry;
import au.gov.talviza.trs.data.model.travel_details.TravelDetails;
import json.JsonSerializer;
import traveldetails.TravelDetailsViewModel;
import ui.binding.TravelDetailsBinding;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TravelDetailsFragmentTest extends AppScreenTest {
    private TravelDetailsFragment open() {
        return (TravelDetailsFragment) open(R.id.travelDetailsFragment);
    }

    /** Fills the form as a traveller would; the date comes through the date picker's listener. */
    @SuppressWarnings("unchecked")
    private static void fill(TravelDetailsFragment screen, String passport, int daysAhead) {
        TravelDetailsBinding form = screen.getBinding();
        // Selects by the adapter's position for Australia, so the test does not depend on the list
        // order.
        form.countrySpinner.setSelection(((ArrayAdapter<String>) form.countrySpinner.getAdapter()).getPosition("Australia"));
        form.etPassportNumber.setText(passport);
        form.yesButtonAustralianResident.performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        // The date is relative to today, so daysAhead of -1 is yesterday and 90 is ninety days on;
        // the listener is called directly with a null picker view.
        new DateSetListener(Calendar.getInstance(), screen, 0).onDateSet(null,
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(TravelDetailsFragment screen) {
        screen.getBinding().travelDetailsSaveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void validEntryIsStoredAndShownOnReopening() {
        TravelDetailsFragment screen = open();
        fill(screen, "PA1234567", 10);
        // The displayed date text is what gets stored, so it is read back here and not formatted
        // again.
        String date = screen.getBinding().tvDepartureDate.getText().toString();
        save(screen);
        assertNotSame(screen, shown());
        // The country is stored as its code and name, and residency as Y.
        TravelDetails saved = new TravelDetails("PA1234567", new PassportCountry("AUS", "Australia"), "Y", date);
        // The stored JSON must equal the serializer's output for the expected object exactly.
        assertEquals(new JsonSerializer().toJson(saved), store.read("", "travel_details"));
        TravelDetailsFragment again = open();
        // A new screen instance gets its ViewModel loaded from what was stored.
        assertEquals(saved, new ViewModelProvider(again).get(TravelDetailsViewModel.class).getTravelDetails());
        assertEquals("Australia", again.getBinding().etSpinnerPassportCountry.getText().toString());
        assertTrue(again.getBinding().yesButtonAustralianResident.isChecked());
    }

    @Test
    public void pastDepartureDateShowsItsErrorAndAFarOneItsNotice() {
        TravelDetailsFragment screen = open();
        long opened = System.currentTimeMillis();
        screen.getBinding().tvDepartureDate.performClick();
        // The picker opened from the date field must refuse dates earlier than the moment the
        // screen was opened.
        assertTrue(((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate() >= opened);
        // Yesterday shows the date error and no notice; ninety days ahead clears the error and
        // shows the info notice instead.
        fill(screen, "PA1234567", -1);
        assertEquals(View.VISIBLE, screen.getBinding().travelDetailsDateError.getVisibility());
        assertEquals(View.GONE, screen.getBinding().travelDetailsDateInfo.getVisibility());
        fill(screen, "PA1234567", 90);
        assertEquals(View.GONE, screen.getBinding().travelDetailsDateError.getVisibility());
        assertEquals(View.VISIBLE, screen.getBinding().travelDetailsDateInfo.getVisibility());
    }

    @Test
    public void emptyPassportNumberShowsItsErrorAndStoresNothing() {
        TravelDetailsFragment screen = open();
        // Saving an untouched form flags the country field, and clicking the country field clears
        // that error.
        save(screen);
        assertNotNull(screen.getBinding().inputLayoutIssuingCountrySpinner.getError());
        screen.getBinding().etSpinnerPassportCountry.performClick();
        assertNull(screen.getBinding().inputLayoutIssuingCountrySpinner.getError());
        // With everything else filled and the passport empty, saving shows the passport prompt and
        // a dialog, stays on the screen and writes nothing.
        fill(screen, "", 10);
        save(screen);
        assertEquals(main.getString(R.string.passport_number_prompt),
                String.valueOf(screen.getBinding().inputLayoutPassport.getError()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(screen, shown());
        assertEquals("", store.read("", "travel_details"));
    }

    /** Back with unsaved changes asks first (the form screens' base); Discard leaves, storing nothing. */
    @Test
    public void backWithUnsavedChangesAsksBeforeDiscarding() {
        TravelDetailsFragment screen = open();
        screen.getBinding().etPassportNumber.setText("PA1234567");
        // Back goes through the activity's dispatcher; with the passport field changed it opens a
        // dialog instead of leaving.
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(screen, shown());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.unsaved_changes_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button discards: the screen closes and nothing is stored.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(screen, shown());
        assertEquals("", store.read("", "travel_details"));
    }
}
