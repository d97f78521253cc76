/*
 * Runs the app from its launcher intent through up to three screens, following each activity that
 * the previous one starts. For each screen it builds the activity with Robolectric and lets the
 * main looper and work on other threads run. It then prints the visible texts and saves a 1280 by
 * 720 PNG under target. It stops early when a screen starts no further activity.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandIns

/** Starts the app as the launcher does, with the stand-in servers, and prints each screen it reaches. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StandIns.start()
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Each step handles one screen; the intent for the next step is whatever activity this
        // screen started.
        for (step in 1..3) {
            // Class.forName returns an untyped class, so the cast to an Activity class is
            // unchecked.
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            // Thirty rounds of 100 ms of looper time, each with 50 ms of real sleep, give other
            // threads time to post their results back before the screen is read.
            for (i in 0 until 30) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            print(activity, "target/screen-$step.png")
            // Then 13 seconds of looper time pass at once, so handlers posted with delays up to
            // that length run and may start the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13))
            for (i in 0 until 40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            // nextStartedActivity is null when the screen started nothing, and the walk ends
            // there.
            intent = shadowOf(activity).nextStartedActivity ?: return
        }
    }

    private fun print(activity: Activity, png: String) {
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        // The decor view is measured and laid out at exactly 1280 by 720, since drawing into the
        // bitmap needs a finished layout of that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1280, 720)
        val bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(png).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  screenshot: $png")
    }

    /**
     * Walks the view tree depth first, skipping any view that is not shown along with its whole
     * subtree, and drops blank texts.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        // EditText and Button are TextViews too, so their texts are collected here.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
