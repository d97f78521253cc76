/*
 * Movies state holding the loaded list; equality is by identity.
 */
package app.content

class MoviesSuccess(val movies: List<com.cinema.app.model.VodStream>) : MoviesState() {
    override fun toString(): String = "Success(movies=$movies)"
}
