/*
 * Exposes OkHttp's DEFAULT CertificatePinner as one shared instance.
 */
package app.security

import okhttp3.CertificatePinner

object PinnerHolder {
    val pinner: CertificatePinner = CertificatePinner.DEFAULT
}
