// SuspendLambda is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.qr

import au.gov.talviza.trs.ui.fragments.claim.PresentClaimFragment
import common.AssetAndDateUtils
import kotlinx.coroutines.CoroutineScope
import qrdata.QrDataStore
import kotlin.coroutines.Continuation
import sizing.SpinnerSize
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.jvm.internal.SuspendLambda
import android.os.Build
import android.util.Log
import android.view.View
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

// Branch 1's subject type is not in the tree; the branch only casts it and hands it back.

/**
 * One class backs two lambdas chosen by branch: 0 builds and shows the claim QR for a
 * PresentClaimFragment, 1 only hands back its subject. create() copies branch and subject, so
 * both must stay in step.
 */
class ClaimQrSuspendLambda
constructor(val subject: Any?, completion: Continuation<Any?>?, val branch: Int) :
  SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

  // Both branches first call getOrThrow, so a failed Result passed in is rethrown before any work
  // is done.
  override fun invokeSuspend(`result`: Result<Any?>): Any? =
    if (branch != 0) {
          `result`.getOrThrow()
          // Branch 1 performs no work beyond handing its subject back as the lambda's result.
          subject as Any
        } else {
          `result`.getOrThrow()
          (subject as PresentClaimFragment).let {
            // When the view model has no claim yet, it needs both preferenceValue and
            // travelDetails to call applyPaymentMethod; if either is null, nothing happens and the
            // claim check below is skipped too.
            if (it.getViewModel().claim == null) {
              it.getViewModel().preferenceValue?.let { key ->
                it.getViewModel().travelDetails?.let { travelDetails ->
                  it.getViewModel().applyPaymentMethod(key, travelDetails)
                }
              }
            }

            // The claim is read again after the possible applyPaymentMethod call, so a claim set
            // by that call is picked up; if it is still null, no payload is built and the progress
            // bar stays visible.
            it.getViewModel().claim?.let { claim ->
              val deviceInfo = QrDataStore.deviceInfo
              val context = it.requireContext()

              val now = System.currentTimeMillis()
              // Seventeen digits down to milliseconds, for example 20240131235959123
              // (illustrative); Locale.ENGLISH keeps the digits ASCII whatever the device locale
              // is.
              QrDataStore.encodedTimestamp =
                SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH).format(now)

              // Create DEVICE VERSION, e.g. A10. Truncate/pad string to exactly 9 characters
              var deviceVersion: String = "A${Build.VERSION.RELEASE}"

              when {
                deviceVersion.length > 9 -> deviceVersion = deviceVersion.substring(0, 9)
                deviceVersion.length < 9 -> {
                  while (deviceVersion.length < 9) {
                    deviceVersion += " "
                  }
                }
              }

              QrDataStore.encodedDeviceVersion = deviceVersion

              val td = claim.travelDetails
              val cc = td.passportCountry.code
              val departureDate = td.departureDate
              var departureDateString = ""
              try {
                // If the departure date does not parse, the exception is caught and
                // departureDateString stays empty, so the travel segment still gets its colon but
                // holds no date.
                val source = SimpleDateFormat("dd/MM/yyyy").parse(departureDate)
                val target = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                if (source != null) {
                  departureDateString = target.format(source)
                }
              } catch (e: Exception) {
                e.printStackTrace()
                Log.d(
                  "QRDataService",
                  "encodeTravelDetails: Error attempting to convert departure date format"
                )
              }

              // Only the first element of australianResident is kept, as upper-case text.
              val crf = td.australianResident.first().toString().uppercase()
              // Four fields, each preceded by ':', in the order country code, passport number,
              // yyyyMMdd departure date, resident flag.
              QrDataStore.encodedTravelDetails =
                ":" + cc + ":" + td.passportNo + ":" + departureDateString + ":" + crf

              // Encode each eligible invoice and its item totals

              val invoices = claim.invoices

              // Invoice dates come in as dd/MM/yyyy
              val inputFormat = SimpleDateFormat("dd/MM/yyyy")

              var invoiceString = ""
              for (invoice in invoices) {
                val invTransactionDate: String
                // Invoices whose eligibleDate is false add nothing to the invoice segment.
                if (invoice.eligibleDate) {
                  // Convert the invoice transaction date to a format that can be encoded in the QR
                  // output
                  invTransactionDate =
                    SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                      .format(inputFormat.parse(invoice.invoiceDate))

                  invoiceString =
                    invoiceString +
                      "^" +
                      invoice.abn +
                      "^" +
                      invoice.invoiceNumber +
                      "^" +
                      invTransactionDate

                  // Sum the amounts of items sharing the same goods type
                  var invoiceItemCount = 0
                  // Keyed by goods code, so two items with code "A" paid 10.0 and 5.25 become a
                  // single entry of 15.25; insertion order of the first occurrence is kept when
                  // the map is iterated.
                  val invoiceItemsMap = mutableMapOf<String, Double?>()
                  while (invoiceItemCount < invoice.items.size) {
                    val goodsCode = invoice.items[invoiceItemCount].goodsType.code
                    if (invoiceItemsMap.keys.contains(goodsCode)) {
                      // The nullable plus leaves the total null once a null has been stored for
                      // that code.
                      invoiceItemsMap[goodsCode] =
                        invoiceItemsMap[goodsCode]?.plus(invoice.items[invoiceItemCount].amountPaid)
                    } else {
                      invoiceItemsMap[goodsCode] = invoice.items[invoiceItemCount].amountPaid
                    }
                    invoiceItemCount++
                  }

                  var isOtherGoodsFound = false
                  // Ensure there's always 2 decimal places
                  for ((key, value) in invoiceItemsMap) {
                    val invoiceItem = (value as Number).toDouble()
                    val df =
                      DecimalFormat("0.00", DecimalFormatSymbols(Locale.ENGLISH)).apply {
                        // Two fixed decimals with '.' as separator; 15.25 formats to "15.25" and
                        // 12.5 to "12.50".
                        roundingMode = RoundingMode.HALF_DOWN
                      }
                    val invoiceAmount = df.format(invoiceItem)

                    // The decimal point is removed, so each entry is '%', the code, then the
                    // amount in hundredths: 15.25 under "A" becomes "%A1525".
                    invoiceString =
                      invoiceString +
                        "%" +
                        key +
                        invoiceAmount.replace(".", "")

                    // Only an entry with code "K" makes the invoice end with '~' plus its
                    // otherGoodsDesc.
                    if (key == "K") isOtherGoodsFound = true
                  }

                  if (isOtherGoodsFound) {
                    // Appended once per invoice, after all of that invoice's goods entries.
                    invoiceString = invoiceString + "~" + invoice.otherGoodsDesc
                  }
                }
              }

              QrDataStore.encodedInvoiceData = invoiceString

              // Payment details: method header followed by '|'-separated fields, ending with '*'
              var paymentDetails = ""
              val paymentMethod = claim.paymentMethod
              when (paymentMethod) {
                "Credit card" -> {
                  // Credit card carries no fields, only the header and the closing '*'.
                  paymentDetails = "|CRD" + "*"
                }
                "Australian bank account" -> {
                  // Produces "|ABA|name|bsb|number*"; string concatenation writes a null account
                  // detail as the text "null".
                  paymentDetails =
                    ("|ABA" +
                      "|" +
                      claim.bankAccountDetails?.accountName +
                      "|" +
                      claim.bankAccountDetails?.bsb +
                      "|" +
                      claim.bankAccountDetails?.accountNumber) + "*"
                }
                "Cheque" -> {
                  val cheque = claim.chequeDetails
                  // |currency|familyname|givenname|address|address2|city|state|postcode|country*
                  paymentDetails =
                    ("|CHQ" + "|" + cheque?.currency?.code + "|" + cheque?.familyName)
                  paymentDetails += "|" + cheque?.givenName
                  paymentDetails += "|" + cheque?.address + "|"
                  // An absent or blank address2 leaves that field empty between its pipes rather
                  // than dropping it.
                  if (cheque?.address2 != null && !cheque.address2.isNullOrBlank()) {
                    paymentDetails += cheque.address2
                  }
                  // If Australian then get the appropriate state code (empty when none matches),
                  // otherwise use the state as is
                  paymentDetails += "|" + cheque?.city

                  var state: String? = cheque?.state

                  // The Australian state is looked up by its name in the australianStates array of
                  // the asset; if no entry matches or the asset cannot be read, the field is
                  // written empty.
                  if (cheque?.country?.name == "Australia") {
                    state = ""

                    val jsonObject: JSONObject? = AssetAndDateUtils.readJsonAsset(context, "australianStates_en")

                    val jsonArray: JSONArray? = jsonObject?.getJSONArray("australianStates")

                    if (jsonArray != null) {
                      for (i in 0 until jsonArray.length()) {
                        if (jsonArray.getJSONObject(i).getString("name") == cheque?.state) {
                          state = jsonArray.getJSONObject(i).getString("code")
                          // The first matching name wins.
                          break
                        }
                      }
                    }
                  }
                  // Ends with state, postcode and country code, matching the field order noted
                  // above.
                  paymentDetails += "|" + state + "|" + cheque?.postcode + "|" + cheque?.country?.code
                  paymentDetails += "*"
                }
                else -> {
                  // other payment methods are left empty
                }
              }

              // An unrecognised payment method leaves this segment as the empty string.
              QrDataStore.encodedPaymentDetails = paymentDetails

              // Segments are joined with no separators of their own; each segment supplies its own
              // leading ':', '^', '%' or '|' markers, so the order here fixes where each part is
              // found in the payload.
              it.qrPayload =
                "*002" +
                  QrDataStore.encodedDeviceVersion +
                  deviceInfo.value +
                  QrDataStore.encodedTimestamp +
                  QrDataStore.encodedTravelDetails +
                  QrDataStore.encodedInvoiceData +
                  QrDataStore.encodedPaymentDetails

              // The size is set before it is read back through getQrCodeSize, and the value
              // returned there is what is passed to generateQrCode.
              it.qrCodeSize = SpinnerSize.SMALL

              val settledSize = it.getQrCodeSize()
              // binding!! throws if the fragment's view binding has already been cleared.
              it.binding!!.loadingProgressBar.visibility = View.GONE
              it.generateQrCode(settledSize, it.qrPayload)
            }
          }
          // Branch 0 always completes with Unit, whether or not a QR code was generated.
          Unit
        }

  // A fresh instance is made through create and run at once with a successful Unit result, so this
  // instance's own state is never reused; branch 0 discards that result and returns Unit.
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?, p2: Any?): Any? =
    if (branch == 0) {
          (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as ClaimQrSuspendLambda)
            .invokeSuspend(Result.success(Unit))
          // Branch 0 always yields Unit; branch 1 yields its subject.
          Unit
        } else {
          (create(p1 as Any, p2 as Continuation<Any?>) as ClaimQrSuspendLambda)
            .invokeSuspend(Result.success(Unit))
        }

  // The value argument is ignored; the copy takes this instance's subject and branch, and the
  // casts make a wrong subject type fail here rather than later.
  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
    (if (branch == 0) {
          ClaimQrSuspendLambda(subject as PresentClaimFragment, completion as Continuation<Any?>, 0)
        } else {
          ClaimQrSuspendLambda(subject as Any, completion as Continuation<Any?>, 1)
        })
      as Continuation<Unit>
}
