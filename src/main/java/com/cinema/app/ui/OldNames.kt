package com.cinema.app.ui

import com.cinema.app.model.VodStream

// TvActivity is the old name of HomeActivity.
typealias TvActivity = HomeActivity

fun MovieStreamAdapter(onItemClick: (VodStream) -> Any?): MovieStreamAdapter = MovieStreamAdapter(onClick = onItemClick)
