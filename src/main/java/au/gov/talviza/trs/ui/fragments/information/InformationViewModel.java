/*
 * Holds the Information screen's entries in a raw list that lives as long as the view model.
 */
package au.gov.talviza.trs.ui.fragments.information;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

/** The entries the Information screen shows. */
public final class InformationViewModel extends ViewModel {
    public ArrayList items = new ArrayList();
}
