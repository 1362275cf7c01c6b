/*
 * A process-wide singleton: each part starts empty and keeps its last value, and the model is read
 * once, on first access.
 */
package qrdata

import android.os.Build

/** The parts of the claim's QR payload as last encoded, and the device's model. */
object QrDataStore {
    val deviceInfo: Lazy<String> = lazy { Build.MODEL }
    var encodedDeviceVersion: String = ""
    var encodedTimestamp: String = ""
    var encodedTravelDetails: String = ""
    var encodedInvoiceData: String = ""
    var encodedPaymentDetails: String = ""
}
