package app.ui.state

abstract class ModifierElementBase : c1.l_2 {
    override fun b(predicate: (Any?) -> Boolean): Boolean = m6.l_2.a(this, predicate)

    override fun c(e: o0.p_2): o0.p_2 = m6.l_2.f(this, e)

    /**
     * The fold visits this single element once, passing the initial value and this.
     */
    override fun d(initial: Any?, operation: (Any?, Any?) -> Any?): Any? =
        operation.invoke(initial, this)
}
