/*
 * Gives the panel base URL and encodes panel payloads with AES. Both the URL and the key come from
 * JVM system properties, read again on every call, so changing a property affects the next
 * request. decrypt reads back exactly what encrypt writes, taking the first 16 bytes as the IV.
 */
package com.cinema.app.util

import android.content.Context
import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// Panel protocol encoding (router requests, encryptedData answers) and the locally saved secrets
object SecurityUtils {
    private const val DEFAULT_PANEL_KEY = "cinema-panel-protocol-key"
    private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"

    private var appContext: Context? = null

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    fun getApiUrl(): String {
        val url = System.getProperty("cinema.panel.url", "http://127.0.0.1:8080/")
        // A value without the final slash gets one, so relative paths can be appended to it.
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun key(): SecretKeySpec {
        val secret = System.getProperty("cinema.panel.key", DEFAULT_PANEL_KEY)
        // SHA-256 turns a secret of any length into exactly 32 bytes, which is an AES-256 key.
        return SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.toByteArray()), "AES")
    }

    // Base64 of IV + AES-CBC ciphertext
    fun encrypt(value: String): String {
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key(), IvParameterSpec(iv))
        return Base64.encodeToString(iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(value: String): String {
        val bytes = Base64.decode(value, Base64.DEFAULT)
        // At least one byte beyond the 16-byte IV is required. Shorter input fails here with
        // IllegalArgumentException before the cipher is used.
        require(bytes.size > 16) { "Dados criptografados inválidos" }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key(), IvParameterSpec(bytes.copyOfRange(0, 16)))
        return String(cipher.doFinal(bytes.copyOfRange(16, bytes.size)))
    }

    fun decryptOrReturn(value: String?): String? {
        if (value == null) return null
        return try {
            decrypt(value)
        } catch (e: Exception) {
            // Any failure, such as text that is not Base64 or not this format, returns the input
            // unchanged, so unencoded values pass through.
            value
        }
    }
}
