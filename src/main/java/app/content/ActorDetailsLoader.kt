/*
 * Looks up a person by name through the TMDB search endpoint, then fetches that person's details
 * and passes formatted fields to the filmography screen. load must be called from a coroutine, and
 * its blocking HTTP calls run on whatever dispatcher the caller uses, so only the final UI call
 * switches to Main. Any failure, including a JSON error, ends the load silently with nothing
 * shown.
 */
package app.content

import app.network.TmdbConfig
import com.cinema.app.ui.ActorFilmographyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActorDetailsLoader(
    private val query: String,
    private val activity: ActorFilmographyActivity
) {
    suspend fun load() {
        try {
            val apiKey = TmdbConfig.getApiKey()
            // With a blank key no request is made and the screen gets no details.
            if (apiKey.isBlank()) return
            // Encoding keeps spaces and accented letters in the name valid inside the query
            // string.
            val encodedName = java.net.URLEncoder.encode(query, "UTF-8")
            val searchUrl = "${TmdbConfig.baseUrl}search/person?api_key=$apiKey&query=$encodedName&language=pt-BR"
            
            val connection = java.net.URL(searchUrl).openConnection() as java.net.HttpURLConnection
            if (connection.responseCode == 200) {
                val response = connection.inputStream.bufferedReader().readText()
                val results = org.json.JSONObject(response).optJSONArray("results")
                // Only the first search hit is used; missing or empty results end the load with
                // nothing shown.
                if (results != null && results.length() > 0) {
                    val person = results.getJSONObject(0)
                    val personId = person.getInt("id")
                    val profilePath = person.optString("profile_path", "")
                    
                    // Backdrop of the first known work, or its poster when it has none
                    var backdropPath = ""
                    val knownFor = person.optJSONArray("known_for")
                    if (knownFor != null && knownFor.length() > 0) {
                        val firstWork = knownFor.getJSONObject(0)
                        backdropPath = firstWork.optString("backdrop_path", "")
                        if (backdropPath.isEmpty()) backdropPath = firstWork.optString("poster_path", "")
                    }
                    
                    val detailsUrl = "${TmdbConfig.baseUrl}person/$personId?api_key=$apiKey&language=pt-BR"
                    val detailsConn = java.net.URL(detailsUrl).openConnection() as java.net.HttpURLConnection
                    var biography = ""
                    var birthday = ""
                    var placeOfBirth = ""
                    var knownForDepartment = ""
                    // A failed details request leaves these fields empty but still goes on to show
                    // the header.
                    if (detailsConn.responseCode == 200) {
                        val dResp = detailsConn.inputStream.bufferedReader().readText()
                        val dJson = org.json.JSONObject(dResp)
                        biography = dJson.optString("biography", "")
                        birthday = dJson.optString("birthday", "")
                        placeOfBirth = dJson.optString("place_of_birth", "")
                        knownForDepartment = dJson.optString("known_for_department", "")
                        // Only these two department values are translated; any other value is
                        // passed on as received.
                        if (knownForDepartment == "Acting") knownForDepartment = "Atuação"
                        if (knownForDepartment == "Directing") knownForDepartment = "Direção"
                    }
                    
                    // Fall back to the English biography when there is no Portuguese one
                    if (biography.isEmpty()) {
                        val enUrl = "${TmdbConfig.baseUrl}person/$personId?api_key=$apiKey&language=en-US"
                        val enConn = java.net.URL(enUrl).openConnection() as java.net.HttpURLConnection
                        if (enConn.responseCode == 200) {
                            val enResp = enConn.inputStream.bufferedReader().readText()
                            biography = org.json.JSONObject(enResp).optString("biography", "")
                        }
                    }
                    
                    // yyyy-MM-dd -> dd/MM/yyyy
                    var formattedBirthday = ""
                    // For example, "1964-09-02" splits into three parts and becomes "02/09/1964";
                    // any other shape leaves the date empty.
                    if (birthday.isNotEmpty() && birthday.length >= 10) {
                        val parts = birthday.split("-")
                        if (parts.size == 3) formattedBirthday = "${parts[2]}/${parts[1]}/${parts[0]}"
                    }
                    // showActorDetails touches views, so it has to run on the main thread.
                    withContext(Dispatchers.Main) {
                        activity.showActorDetails(profilePath, backdropPath, knownForDepartment, formattedBirthday, placeOfBirth, biography)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
