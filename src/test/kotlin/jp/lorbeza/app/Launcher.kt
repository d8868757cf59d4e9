package jp.lorbeza.app

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import standin.LiveGrpcServer
import standin.StandInServer

/**
 * The start, as the host does it: starts the stand-in servers on this machine (shop and live) and
 * points the app at them (`lorbeza.server`, `lorbeza.grpc.port`), lets Robolectric create the
 * application named in the manifest (after its content providers, see HostRunner), launches StartActivity (with `-Dlaunch.uri=...` as its VIEW
 * data, if given), starts each activity the app starts in turn (a first run's tutorial is tapped through), idles the main looper, then prints
 * the resumed activity and the texts on screen and writes target/launcher.png, drawn by the platform.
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

        /**
         * Starts the app, walks the first-run tutorial, and returns the activity on top at rest, once
         * home's splash over it has faded out (1 s after home shows), as a user waits for it.
         */
        fun start(uri: String? = null): Activity {
            var first = launch(uri)
            if (first is jp.lorbeza.app.view.tutorial.TutorialActivity) {
                screen(first, "tutorial")
                repeat(2) { tap(first, "NEXT") }
                tap(first, "DONE")
                first = follow()
            }
            val splash = first.findViewById<View>(jp.lorbeza.app.R.id.image_view_3)?.parent as View?
            val end = System.currentTimeMillis() + 15000
            while (splash?.isShown == true && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
            }
            return first
        }

        /** Taps the shown text view whose text is [text], once a frame has laid it out (as a user waits for it to show). */
        fun tap(activity: Activity, text: String) {
            fun view() = views(activity.window.decorView).filterIsInstance<TextView>()
                .first { it.isShown && it.text.toString().equals(text, ignoreCase = true) }
            val end = System.currentTimeMillis() + 15000
            while (view().width == 0 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20)
            }
            userTap(view())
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

        /** The activity's window and the dialog and popup windows it opened, bottom to top. */
        fun windows(activity: Activity): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val all = ReflectionHelpers.getField<List<Any>>(global, "mRoots").map { it.javaClass.getMethod("getView").invoke(it) as View }
            // a dialog's window belongs to the context of its Window; a popup's to its view's
            fun context(v: View): Context = runCatching { ReflectionHelpers.getField<android.view.Window>(v, "mWindow").context }.getOrDefault(v.context)
            fun owner(c: Context): Context = generateSequence(c) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } ?: c
            return listOf(activity.window.decorView) + all.filter { it !== activity.window.decorView && owner(context(it)) === activity }
        }

        /**
         * Taps [v] as a user can: only a view that is shown, laid out with a size and (at least in
         * part) inside its window; a tap on anything else fails, as it would find nothing on a device.
         */
        fun userTap(v: View) {
            val seen = Rect()
            check(v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(seen)) {
                "a user can't tap ${v.javaClass.simpleName} " + runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") +
                    (if (v is TextView) " \"${v.text}\"" else "") + ": shown=${v.isShown}, ${v.width}x${v.height} px, visible part $seen"
            }
            v.performClick()
        }

        /**
         * Writes what a user sees of [activity] as a PNG: its window and the dialog and popup windows
         * over it, each drawn by the platform (native graphics) at its place on the screen.
         */
        fun writePng(activity: Activity, file: File) {
            val root = activity.window.decorView
            val screen = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(screen)
            canvas.drawColor(android.graphics.Color.WHITE)
            windows(activity).forEach { w ->
                val lp = w.layoutParams as? WindowManager.LayoutParams
                if (w !== root && lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
                    canvas.drawColor(android.graphics.Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
                val at = Rect()
                if (w === root || lp == null) at.set(0, 0, w.width, w.height)
                else Gravity.apply(if (lp.gravity == 0) Gravity.TOP or Gravity.START else lp.gravity, w.width, w.height,
                    Rect(0, 0, screen.width, screen.height), lp.x, lp.y, at, w.layoutDirection)
                // drawn at the current frame time, as ViewRootImpl.draw sets it, so a view animation shows its present state
                ReflectionHelpers.getField<Any?>(w, "mAttachInfo")?.let { ReflectionHelpers.setField(it, "mDrawingTime", android.os.SystemClock.uptimeMillis()) }
                canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); w.draw(canvas); canvas.restore()
            }
            file.parentFile.mkdirs()
            file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /** Writes the screen a job reached as `target/screens/<name>.png`. */
        fun screen(activity: Activity, name: String) = writePng(activity, File("target/screens/$name.png"))
    }

    @Test
    fun launch() {
        val activity = start(System.getProperty("launch.uri")?.takeIf { it.isNotEmpty() })
        println("resumed: " + activity.javaClass.name)
        texts(activity).forEach { println("  text: $it") }
        val png = File("target/launcher.png")
        writePng(activity, png)
        println("window: " + png.absolutePath)
    }
}
