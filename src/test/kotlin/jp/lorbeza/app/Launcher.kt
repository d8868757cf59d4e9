package jp.lorbeza.app

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.awt.Color
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.LiveGrpcServer
import standin.StandInServer

/**
 * The start, as the host does it: starts the stand-in servers on this machine (shop and live) and
 * points the app at them (`lorbeza.server`, `lorbeza.grpc.port`), lets Robolectric create the
 * application named in the manifest (after its content providers, see HostRunner), launches StartActivity (with `-Dlaunch.uri=...` as its VIEW
 * data, if given), starts each activity the app starts in turn, idles the main looper, then prints
 * the resumed activity and the texts on screen and writes target/launcher.png.
 *
 *     mvn -o -q test -Dtest=Launcher -Dlaunch.uri='jp.lorbeza.app://item?id=1'
 */
@RunWith(HostRunner::class)
class Launcher {
    companion object {
        private var server: StandInServer? = null
        private lateinit var live: LiveGrpcServer

        /** Starts the stand-ins once a run: the app's clients keep the origin they were first built with. */
        @BeforeClass @JvmStatic
        fun startServers() {
            val shop = server ?: StandInServer.start().also { server = it; live = LiveGrpcServer.start(it) }
            System.setProperty("lorbeza.server", shop.origin())
            System.setProperty("lorbeza.grpc.port", live.port().toString())
        }

        /** Drops what the class changed on the shop stand-in; the servers stay up for the next class. */
        @AfterClass @JvmStatic
        fun stopServers() {
            server?.reset()
        }

        /** Starts the app and returns the activity on top once the app comes to rest. */
        fun launch(uri: String?): Activity {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val start = Intent(if (uri == null) Intent.ACTION_MAIN else Intent.ACTION_VIEW)
                .setClassName(app, "jp.lorbeza.app.view.activity.StartActivity")
            uri?.let { start.data = Uri.parse(it) }
            top = null
            return follow(start)
        }

        /** Starts the app, walks the first-run tutorial, and returns the activity on top at rest. */
        fun start(uri: String? = null): Activity {
            val tutorial = launch(uri)
            if (tutorial !is jp.lorbeza.app.view.tutorial.TutorialActivity) return tutorial
            repeat(2) { tap(tutorial, "NEXT") }
            tap(tutorial, "DONE")
            return follow()
        }

        /** Taps the shown text view whose text is [text]. */
        fun tap(activity: Activity, text: String) {
            views(activity.window.decorView).filterIsInstance<TextView>()
                .first { it.isShown && it.text.toString().equals(text, ignoreCase = true) }.performClick()
        }

        private var top: ActivityController<out Activity>? = null

        /** Starts [intent] (if any) and each activity the app starts after it; returns the one on top at rest. */
        fun follow(intent: Intent? = null): Activity {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            val pending = ArrayDeque(listOfNotNull(intent))
            var quiet = 0
            // The host's activity manager: each started intent is created and resumed in turn,
            // the one below is paused and stopped; the app is at rest after 2 s without a start.
            while (quiet < 10) {
                shadowOf(Looper.getMainLooper()).idle()
                // Robolectric hands the started intents back newest first: queue them in the order started.
                generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach { pending.add(it) }
                val next = pending.removeFirstOrNull()
                if (next == null) {
                    quiet++; Thread.sleep(200); continue
                }
                quiet = 0
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(next.component!!.className) as Class<Activity>
                top?.takeUnless { it.get().isFinishing }?.pause()?.stop()
                top = Robolectric.buildActivity(cls, next).setup()
            }
            return top!!.get()
        }

        /** The texts of the shown text views, in layout order. */
        fun texts(activity: Activity): List<String> = views(activity.window.decorView)
            .filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }
            .map { it.text.toString() }.toList()

        fun views(v: View): Sequence<View> = sequenceOf(v) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } }
                ?: emptySequence())

        /** Draws the window's backgrounds and texts at their laid-out places. */
        fun writePng(activity: Activity, file: File) {
            val root = activity.window.decorView
            val image = BufferedImage(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
            g.color = Color.WHITE
            g.fillRect(0, 0, image.width, image.height)
            val at = IntArray(2)
            views(root).filter { it.isShown }.forEach { v ->
                v.getLocationInWindow(at)
                (v.background as? ColorDrawable)?.let {
                    g.color = Color(it.color, true); g.fillRect(at[0], at[1], v.width, v.height)
                }
                if (v is TextView && v.text.isNotBlank()) {
                    g.color = Color(v.currentTextColor, true)
                    g.font = g.font.deriveFont(v.textSize)
                    g.drawString(v.text.toString(), at[0] + v.paddingLeft, at[1] + v.height / 2 + v.textSize.toInt() / 3)
                }
            }
            file.parentFile.mkdirs()
            ImageIO.write(image, "png", file)
        }
    }

    @Test
    fun launch() {
        val activity = launch(System.getProperty("launch.uri")?.takeIf { it.isNotEmpty() })
        println("resumed: " + activity.javaClass.name)
        texts(activity).forEach { println("  text: $it") }
        val png = File("target/launcher.png")
        writePng(activity, png)
        println("window: " + png.absolutePath)
    }
}
