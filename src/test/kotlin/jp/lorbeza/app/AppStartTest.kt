package jp.lorbeza.app

import android.app.Activity
import android.widget.TextView
import jp.lorbeza.app.view.home.HomeActivity
import jp.lorbeza.app.view.tutorial.TutorialActivity
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The start: the first launch shows the tutorial once, then the home shell. */
@RunWith(HostRunner::class)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = Launcher.startServers()
        @AfterClass @JvmStatic fun stop() = Launcher.stopServers()
    }

    @Test
    fun firstLaunchShowsTheTutorialThenHome() {
        var top = Launcher.launch(null)
        assertTrue(top is TutorialActivity)
        Launcher.screen(top, "home-tutorial")
        repeat(2) { Launcher.tap(top, "NEXT") }
        Launcher.tap(top, "DONE")
        top = Launcher.follow()
        assertTrue(top is HomeActivity)
        // The tutorial shows once: the next launch goes straight home.
        assertTrue(Launcher.launch(null) is HomeActivity)
    }
}
