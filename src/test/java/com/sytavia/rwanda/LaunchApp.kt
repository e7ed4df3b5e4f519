/*
 * A Robolectric walk through the app's screens. Each pass builds one activity, advances the main
 * looper, dumps the visible text through printText and renders the window to a bitmap. It then
 * takes the next activity the app asked to start and repeats. Launcher wraps this in JUnitCore so
 * that a plain main() can run it and report the result as the exit code.
 */
package com.sytavia.rwanda

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Not part of the suite (its name doesn't match surefire's patterns): starts the app under Robolectric.
 * Launches the manifest's launcher activity, lets each screen run past its delays, follows every activity
 * the app itself starts, prints each screen's visible text and writes a PNG of it. It clicks nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    @Test fun run() {
        val app = RuntimeEnvironment.getApplication()
        // This is null when the manifest declares no launcher activity; the loop then never runs
        // and nothing is written.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // The output folder comes from the launch.out system property, defaulting to
        // target/screenshots, and it is created if absent.
        val out = File(System.getProperty("launch.out", "target/screenshots")).apply { mkdirs() }
        var n = 0
        // The walk stops after eight screens, so activities that keep starting each other cannot
        // loop forever.
        while (intent != null && n < 8) {
            // The intent must name an explicit component; the class is then loaded by name so that
            // any activity can be built.
            val name = intent.component!!.className
            val cls = Class.forName(name)
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
            // Advances the looper's virtual clock by five seconds, so delayed posts such as a
            // splash timer fire before the capture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            n++
            println("screen $n: ${cls.simpleName}")
            val root = activity.window.decorView
            printText(root)
            // A view that has not been laid out has zero size, and createBitmap rejects zero
            // dimensions, so each side is raised to at least 1.
            val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val png = File(out, "screen-$n-${cls.simpleName}.png")
            png.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot: ${png.path}")
            // Takes the next intent the app recorded as started; null ends the walk.
            intent = shadowOf(app).nextStartedActivity
        }
    }

    private fun printText(v: View) {
        // A hidden view hides its whole subtree, so returning here also skips all its children.
        if (!v.isShown) return
        // Newlines become " / " so that each text prints on a single line.
        if (v is TextView && v.text.isNotBlank()) println("  " + v.text.toString().replace("\n", " / "))
        if (v is ViewGroup) for (i in 0 until v.childCount) printText(v.getChildAt(i))
    }
}

/** main(): runs LaunchApp through JUnit, so Robolectric boots outside surefire (exec:exec@launch). */
object Launcher {
    @JvmStatic fun main(args: Array<String>) {
        val r = JUnitCore.runClasses(LaunchApp::class.java)
        // Prints every failure's trace, then exits with 1 on any failure, so a build step running
        // main sees the outcome.
        r.failures.forEach { println(it.trace) }
        println("launch ${if (r.wasSuccessful()) "ok" else "FAILED"}")
        exitProcess(if (r.wasSuccessful()) 0 else 1)
    }
}
