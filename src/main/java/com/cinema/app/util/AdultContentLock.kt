/*
 * Classifies category names and content titles as adult by keyword, and guards that content with a
 * PIN stored encrypted in its own preferences file. Each check first rejects text that contains an
 * exception word, then accepts text with a symbol keyword, then falls back to a whole-word regex.
 * hasAdultKeywords also accepts titles that start with an asterisk. A correct PIN in
 * verifyPassword sets sessionUnlocked, which lives only in memory and lasts until lockSession is
 * called or the process restarts.
 */
package com.cinema.app.util

import android.content.Context
import androidx.core.content.edit

object AdultContentLock {

    private const val PREFS_NAME = "adult_content_lock"
    private const val KEY_PASSWORD = "adult_password"
    private const val KEY_IS_SET = "adult_password_set"

    /** True while the current app session is unlocked (reset on app restart). */
    var sessionUnlocked: Boolean = false

    fun isSessionUnlocked() = sessionUnlocked

    /**
     * Built once, on first use. The \b around the escaped alternatives limits matches to whole
     * words, so "bl" matches "BL Drama" but not "Blade".
     */
    private val adultCategoryRegex by lazy {
        val list = listOf(
            "adulto", "adultos", "adult", "erótico", "erotico", "erotic", "sexo", "porn", "pornô", "porno", "pornografia", 
            "onlyfans", "only fans", "onlyfans²", "privacy", "nsfw", 
            "hentai", "ecchi", "yuri", "yaoi", "bl", "mature", "explicit", 
            "nude", "nudity", "sacanagem", "cine prive", "cine privê", "cine privé",
            "amadores", "brasileirinhas", "sexy", "hot", "safadas", "vip 18", "maiores de 18",
            "redlight", "red light"
        )
        Regex("\\b(${list.joinToString("|") { Regex.escape(it) }})\\b", RegexOption.IGNORE_CASE)
    }

    private val adultContentRegex by lazy {
        val list = listOf(
            "adulto", "adult", "erótico", "erotico", "erotic", "sexo", "porn", "pornô", "porno", "pornografia", 
            "onlyfans", "only fans", "privacy", "pack", "vazado", "vazados", 
            "nudes", "sensual", "sexy", "hot pics", "ensaio", "nsfw",
            "hentai", "ecchi", "yuri", "yaoi", "bl", "mature", "explicit", 
            "nude", "nudity", "sacanagem",
            "amadores", "brasileirinhas"
        )
        Regex("\\b(${list.joinToString("|") { Regex.escape(it) }})\\b", RegexOption.IGNORE_CASE)
    }

    /**
     * These are matched as plain substrings and win over every keyword, so "Sexo na Sexta" returns
     * false even though "sexo" would match.
     */
    private val categoryExceptions = listOf("sexta", "sexta-feira", "sixth", "dublagem", "coleção", "collection")
    private val contentExceptions = listOf("sexta", "sexta-feira", "sixth", "dublagem", "coleção", "collection", "sussex", "essex", "middlesex")
    /**
     * These are checked as substrings rather than through the regex, because \b gives no word
     * boundary around non-word characters such as "+" or emoji.
     */
    private val symbolKeywords = listOf("18+", "+18", "xxx", "🌶️", "🔞")

    fun hasAdultKeywords(text: String?): Boolean {
        if (text.isNullOrBlank()) return false
        val lower = text.lowercase()
        
        // Check for exceptions first
        if (contentExceptions.any { lower.contains(it) }) return false

        // Nomes que começam com asterisco são considerados adultos
        if (text.trim().startsWith("*")) return true

        // Símbolos de 18+
        if (symbolKeywords.any { lower.contains(it) }) return true

        return adultContentRegex.containsMatchIn(lower)
    }

    fun isAdultCategory(categoryName: String): Boolean {
        // There is no null, blank or asterisk check here. An empty name finds no match and returns
        // false.
        val lower = categoryName.lowercase()
        
        // Check for exceptions first
        if (categoryExceptions.any { lower.contains(it) }) return false

        // Verificação de símbolos de 18+ (ex.: "🔞 Adultos", "xxx")
        if (symbolKeywords.any { lower.contains(it) }) return true

        // Check using adult keywords regex
        return adultCategoryRegex.containsMatchIn(lower)
    }

    fun isPasswordSet(context: Context): Boolean {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_SET, false)
    }

    fun setPassword(context: Context, password: String) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Only the encrypted form of the PIN is stored. KEY_IS_SET is written in the same edit, so
        // isPasswordSet becomes true at the same time as the PIN is saved.
        val encrypted = SecurityUtils.encrypt(password)
        prefs.edit {
            putString(KEY_PASSWORD, encrypted)
            putBoolean(KEY_IS_SET, true)
        }
    }

    fun verifyPassword(context: Context, password: String): Boolean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // With no stored PIN, verification fails and sessionUnlocked is left unchanged.
        val stored = prefs.getString(KEY_PASSWORD, null) ?: return false
        val correct = SecurityUtils.decryptOrReturn(stored) == password
        // A wrong PIN does not clear an earlier unlock.
        if (correct) sessionUnlocked = true
        return correct
    }

    /** Reset session unlock so user must re-enter PIN next time. */
    fun lockSession() {
        sessionUnlocked = false
    }
}
