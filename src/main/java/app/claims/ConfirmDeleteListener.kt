/*
 * Handles the confirm button of a delete dialog on the home screen by wiping either the stored
 * invoices or the whole stored claim, then re-running the home screen's completion checks and
 * showing a confirmation snackbar.
 */
package app.claims

import android.content.DialogInterface
import au.gov.talviza.trs.R
import au.gov.talviza.trs.ui.fragments.home.HomeFragment
import snackbar.SnackbarBuilder

class ConfirmDeleteListener(val fragment: HomeFragment,
val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Mode 0 deletes the invoices, any other mode deletes the whole claim
        when (mode){
            0 -> {
                try {
                    // This reads lateinit properties of the session object, which throw
                    // UninitializedPropertyAccessException if invoices were never loaded; the
                    // catch lets the refresh and snackbar still run.
                    fragment.getSession().saveInvoiceKeys(fragment.requireContext())
                } catch (ignored: UninitializedPropertyAccessException) {
                }
                fragment.checkInvoicesComplete()

                val message = fragment.resources.getString(R.string.delete_invoices_confirmed)
                SnackbarBuilder.make(fragment.binding!!.footerPanel, message).show()
            }
            else -> {
                val session = fragment.getSession().encryptedSession
                session.editor().clear()
                session.editor().commit()
                // Clearing the activity's ViewModelStore drops cached view models, so later
                // requests build new ones instead of reusing state from before the wipe.
                fragment.activity?.viewModelStore?.clear()
                // The checks run only after the wipe so each home-screen section reflects the
                // emptied storage.
                fragment.checkInvoicesComplete()
                fragment.checkTravelDetailsComplete()
                fragment.checkPaymentDetailsComplete()
                val message = fragment.resources.getString(R.string.delete_claim_confirmed)
                SnackbarBuilder.make(fragment.binding!!.footerPanel, message).show()
            }
        }
    }
}
