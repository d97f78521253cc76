/*
 * Returns one of two configured objects when invoked, chosen by kind: kind 0 builds from the app
 * context, and any other kind builds one rooted in an image_cache directory.
 */
package app.core

import com.cinema.app.App

import okio.Path.Companion.toOkioPath

class CacheFactory(val app: App, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        val context = app
        return when (kind) {
            0 -> {
                val builder = a6.c_2(context)
                builder.b = 0.40
                builder.a()
            }

            else -> {
                val builder = u5.a_2()
                builder.a = context.cacheDir.resolve("image_cache").toOkioPath()
                builder.c = 0.0
                // The product evaluates to 536,870,912 as a Long.
                builder.f = 512L * 1024 * 1024
                builder.a()
            }
        }
    }
}
