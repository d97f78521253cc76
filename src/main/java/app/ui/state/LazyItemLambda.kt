package app.ui.state

class LazyItemLambda(
    val kind: Int,
    val target: Any
) : () -> Any? {
    // kind 16: LoginActivity's download-started callback, nothing to do; kind 17: the item view
    override fun invoke(): Any? = if (kind == 16) Unit else target
}
