package com.cinema.app.util

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * EPG Cache Manager
 *
 * Persiste dados EPG localmente usando SharedPreferences.
 * Cache expira após CACHE_MAX_AGE_MINUTES.
 *
 */
object EpgCacheManager {

    private const val PREFS_NAME = "epg_cache"
    private const val KEY_EPG_MAP = "epg_map"
    private const val KEY_TIMESTAMP = "epg_cache_timestamp"

    /** Tempo de vida do cache em minutos */
    private const val CACHE_MAX_AGE_MINUTES = 30L

    /**
     * Salva o mapa EPG no cache local.
     * @param context Contexto da aplicação
     * @param epgMap Mapa de streamId -> programAtual
     */
    fun saveCache(context: Context, epgMap: Map<Int, String>) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val gson = Gson()
            // Converter Map<Int, String> para Map<String, String>
            val stringKeyMap = epgMap.mapKeys { it.key.toString() }
            val json = gson.toJson(stringKeyMap)

            prefs.edit()
                .putString(KEY_EPG_MAP, json)
                .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
                .apply()

        } catch (e: Exception) {
        }
    }

    /**
     * Carrega o mapa EPG do cache local.
     * @param context Contexto da aplicação
     * @return Mapa de streamId -> programAtual ou mapa vazio se cache expirado/inexistente
     */
    fun loadCache(context: Context): Map<Int, String> {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

            // Verificar se cache expirou
            val timestamp = prefs.getLong(KEY_TIMESTAMP, 0L)
            val ageMinutes = (System.currentTimeMillis() - timestamp) / 60_000
            if (ageMinutes > CACHE_MAX_AGE_MINUTES) {
                clearCache(context)
                return emptyMap()
            }

            val json = prefs.getString(KEY_EPG_MAP, null)
            if (json.isNullOrEmpty()) {
                return emptyMap()
            }

            val gson = Gson()
            val type = object : TypeToken<Map<String, String>>() {}.type
            val stringKeyMap: Map<String, String> = gson.fromJson(json, type)

            // Converter de volta para Map<Int, String> ignorando chaves não-integer corruptas
            val result = mutableMapOf<Int, String>()
            for ((key, value) in stringKeyMap) {
                try {
                    result[key.toInt()] = value
                } catch (e: Exception) {
                    // Ignora chaves que não podem ser convertidas para Int (dados corruptos)
                }
            }
            return result

        } catch (e: Exception) {
            return emptyMap()
        }
    }

    /**
     * Limpa o cache local.
     * @param context Contexto da aplicação
     */
    fun clearCache(context: Context) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().clear().apply()
        } catch (e: Exception) {
        }
    }

    /**
     * Decodifica uma string que pode estar em Base64 ou texto simples.
     * Usa heurística para detectar Base64: tenta decodificar e verifica se o
     * resultado parece texto legível (ao menos metade de caracteres imprimíveis).
     *
     * @param value Texto possivelmente em Base64
     * @return Texto decodificado, ou trim do original se não for Base64 válido
     */
    fun decodeIfBase64(value: String?): String {
        if (value.isNullOrBlank()) return ""

        val trimmed = value.trim()

        try {
            val bytes = Base64.decode(trimmed, Base64.DEFAULT)
            val decoded = Charsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(bytes)).toString()

            val fixed = decoded.trim()

            val printableCount = fixed.count { !it.isISOControl() }

            return if (printableCount >= fixed.length / 2) fixed else trimmed

        } catch (e: Exception) {
            return trimmed
        }
    }
}
