/*
 * Wraps a VodStream as a ListEntry subtype, with data-class equality on the stream.
 */
package app.content

import com.cinema.app.model.VodStream

data class MovieItem(val stream: VodStream) : ListEntry()
