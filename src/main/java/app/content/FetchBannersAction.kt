/*
 * Requests banners from the login API client and publishes them as a list of strings in the
 * owner's mutableCategories. Any exception or unsuccessful response leaves that value untouched.
 */
package app.content

import com.cinema.app.api.ApiClient

import kotlin.Exception

// ─────────────────────────────────────────────────────────────────────────────
// BANNER API
// ─────────────────────────────────────────────────────────────────────────────

class FetchBannersAction(
    private val owner: HomeScreenViewModel
) {

    suspend fun run() {
        try {
            val response = ApiClient.loginInstance.getBanner()
            if (response.isSuccessful && response.body() != null) {
                val body = response.body()!!
                val bannerList = ArrayList<String>()

                try {
                    // This is looked up by reflection. If the body class has no getBanners, the
                    // exception is swallowed and the list stays empty.
                    val getBannersMethod = body.javaClass.getMethod("getBanners")
                    val result = getBannersMethod.invoke(body)
                    if (result is List<*>) {
                        @Suppress("UNCHECKED_CAST")
                        bannerList.addAll(result as List<String>)
                    }
                } catch (ignored: Exception) { }

                if (bannerList.isEmpty() && !body.bannerUrl.isNullOrEmpty()) {
                    bannerList.add(body.bannerUrl!!)
                }

                // This is set even when both sources gave nothing, so an empty list replaces the
                // earlier value.
                owner.mutableCategories.value = bannerList
            }
        } catch (ignored: Exception) { }
    }
}
