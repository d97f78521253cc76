/*
 * Declares the TMDB endpoints as Retrofit suspend calls that return the raw Response, so each
 * caller checks the status and the body itself. Every call takes the API key as a query parameter,
 * and TmdbConfig builds the implementation. The three searches decode into TmdbSearchResponse, and
 * the two detail calls share TmdbMovieResponse.
 */
package app.network

import com.cinema.app.model.TmdbMovieResponse
import com.cinema.app.model.TmdbPersonCredits
import com.cinema.app.model.TmdbSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TmdbService {

    @GET("search/multi")
    suspend fun searchMulti(
        @Query("api_key") apiKey: String,
        @Query("query") query: String
    ): Response<TmdbSearchResponse>

    /**
     * appendToResponse names extra sections for the server to add to this one reply. getTvDetails
     * uses the same pattern and decodes into the same response type.
     */
    @GET("movie/{id}")
    suspend fun getMovieDetails(
        @Path("id") tmdbId: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("append_to_response") appendToResponse: String
    ): Response<TmdbMovieResponse>

    @GET("search/tv")
    suspend fun searchTv(
        @Query("api_key") apiKey: String,
        @Query("query") query: String,
        @Query("language") language: String,
        @Query("page") page: Int
    ): Response<TmdbSearchResponse>

    @GET("tv/{id}")
    suspend fun getTvDetails(
        @Path("id") tvId: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String,
        @Query("append_to_response") appendToResponse: String
    ): Response<TmdbMovieResponse>

    @GET("search/person")
    suspend fun searchPerson(
        @Query("api_key") apiKey: String,
        @Query("query") query: String,
        @Query("language") language: String
    ): Response<TmdbSearchResponse>

    /**
     * Gets a person's credits from the combined_credits path, decoded as TmdbPersonCredits.
     */
    @GET("person/{id}/combined_credits")
    suspend fun getPersonCredits(
        @Path("id") personId: Int,
        @Query("api_key") apiKey: String,
        @Query("language") language: String
    ): Response<TmdbPersonCredits>
}
