/*
 * Fetches the entry banner URL from the login API. It returns null on an unsuccessful response, a
 * missing body or any exception.
 */
package app.content

import com.cinema.app.api.ApiClient

class BannerUrlLoader {
    suspend fun load(): String? {
        return try {
            val response = ApiClient.loginInstance.getBannerEntrada()
            if (response.isSuccessful) response.body()?.bannerUrl else null
        } catch (e: Exception) {
            null
        }
    }
}
