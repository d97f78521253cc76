/*
 * Holds the four result lists of a successful search, with value equality written by hand.
 */
package app.content

class SuccessState(
    val movies: List<Any>,
    val series: List<Any>,
    val animes: List<Any>,
    val kids: List<Any>
) : SearchState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessState) return false
        return movies == other.movies && series == other.series && animes == other.animes && kids == other.kids
    }

    /**
     * Combines the hashes in field order with a multiplier of 31. This matches equals, so equal
     * states hash alike.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * movies.hashCode() + series.hashCode()) + animes.hashCode()) + kids.hashCode()

    override fun toString(): String =
        "Success(movies=$movies, series=$series, animes=$animes, kids=$kids)"
}
