package app.content

import com.cinema.app.model.VodStream

data class Movie(val vodStream: VodStream) : ListEntry()
