/*
 * Series state holding the loaded list; equality is by identity.
 */
package app.content

class SeriesSuccess(val series: List<com.cinema.app.model.Series>) : SeriesState() {
    override fun toString(): String = "Success(series=$series)"
}
