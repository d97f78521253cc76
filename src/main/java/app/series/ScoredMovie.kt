/*
 * Pairs one VodStream with an integer score value.
 */
package app.series

import com.cinema.app.model.VodStream

data class ScoredMovie(
    val movie: VodStream,
    val score: Int
)
