package app.ui.state

// Click callback of the search results: MapEntryFormatter's open-item kinds (20 filmography, 26 search)
fun ResultClickCallback(kind: Int, target: Any): (Any) -> Unit = { MapEntryFormatter(kind, target).invoke(it) }
