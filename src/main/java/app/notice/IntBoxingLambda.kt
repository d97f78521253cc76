package app.notice

import kotlin.jvm.internal.Lambda

class IntBoxingLambda(@JvmField val variant: Int) : Lambda<Int?>(1), (Int) -> Int? {
    fun boxInt(it: Int): Int? = it
    override fun invoke(it: Int): Int? = boxInt(it)

    companion object {
        @JvmField
        val IDENTITY_FIRST = IntBoxingLambda(0)

        @JvmField
        val IDENTITY_SECOND = IntBoxingLambda(1)

        @JvmField
        val IDENTITY_THIRD = IntBoxingLambda(2)

        @JvmField
        val IDENTITY_FOURTH = IntBoxingLambda(3)
    }
}
