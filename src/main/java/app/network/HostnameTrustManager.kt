/*
 * Wraps the platform's default X509 trust manager and forwards every client check, server check
 * and accepted-issuer query to it unchanged, so certificate validation matches the system
 * defaults.
 */
package app.network

import com.cinema.app.util.SecurityUtils
import java.net.URI
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class HostnameTrustManager : X509TrustManager {

    private val systemTrustManager: X509TrustManager
    private val apiHost: String

    init {
        // Initialising the factory with a null KeyStore loads the system's default trusted CAs.
        // Failing to obtain a trust manager is fatal and surfaces as a RuntimeException from the
        // constructor.
        systemTrustManager = try {
            val tmf = javax.net.ssl.TrustManagerFactory.getInstance(
                javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm()
            )
            tmf.init(null as KeyStore?)
            tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
        } catch (e: Exception) {
            throw RuntimeException("Erro ao criar TrustManager", e)
        }

        // The API host is read from the URL that SecurityUtils returns; a malformed URL, or one
        // without a host, is absorbed here rather than thrown from the constructor.
        apiHost = try {
            val apiUrl = SecurityUtils.getApiUrl()
            val uri = URI(apiUrl)
            uri.host ?: ""
        } catch (_: Exception) {
            ""
        }
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        systemTrustManager.checkClientTrusted(chain, authType)
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        systemTrustManager.checkServerTrusted(chain, authType)
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        return systemTrustManager.acceptedIssuers
    }
}
