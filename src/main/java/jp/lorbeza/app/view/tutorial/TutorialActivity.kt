/*
 * Runs a three-page welcome tutorial on top of the WelcomeActivity library and, when it completes,
 * forwards a stored Intent to StartActivity. launch keeps the Intent in a companion field because
 * WelcomeHelper starts this activity itself, and completeWelcomeScreen consumes that field once.
 * configuration builds the pages, each an Analytics fragment given one drawable id through its
 * arguments.
 */
package jp.lorbeza.app.view.tutorial

import analytics.PreferenceStore

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.stephentuso.welcome.FragmentWelcomePage
import com.stephentuso.welcome.WelcomeActivity
import com.stephentuso.welcome.WelcomeConfiguration
import com.stephentuso.welcome.WelcomeHelper

import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.view.activity.StartActivity

import pages.Analytics

class TutorialActivity : WelcomeActivity() {
    /**
     * lateinit, so reading it before it is assigned throws.
     */
    lateinit var preferenceService: PreferenceStore

    companion object {
        private var pendingIntent: Intent? = null

        /**
         * Returns whatever WelcomeHelper.show returns for the bundle; the extras are stored before
         * the call even if the tutorial is then not shown.
         */
        fun launch(activity: Activity, bundle: Bundle?, extras: Intent): Boolean {
            pendingIntent = extras
            return WelcomeHelper(activity, TutorialActivity::class.java)
                .show(bundle)
        }
    }

    private fun createPageFragment(drawableId: Int): Analytics {
        val fragment = Analytics()
        val args = Bundle()
        args.putInt(
            "arguments_key_main_image_drawable_id",
            drawableId
        )
        fragment.arguments = args
        return fragment
    }

    override fun completeWelcomeScreen() {

        super.completeWelcomeScreen()

        pendingIntent?.let {
            // The stored Intent is cloned and the field cleared before starting, so a later
            // completion without a new launch starts nothing.
            val intent = it.clone() as Intent
            pendingIntent = null
            StartActivity.start(this, intent)
        }
    }

    override fun configuration(): WelcomeConfiguration {
        val builder: WelcomeConfiguration.Builder = WelcomeConfiguration
            .Builder(this)
            .defaultBackgroundColor(android.R.color.white)
        setTheme(R.style.AppTheme)
        builder
            .canSkip(false)
            .swipeToDismiss(true)
        builder.page(object : FragmentWelcomePage() {
            override fun fragment(): Fragment? {
                return createPageFragment(R.drawable.card_01)
            }
        })
        builder.page(object : FragmentWelcomePage() {
            override fun fragment(): Fragment? {
                return createPageFragment(R.drawable.card_02)
            }
        })
        builder.page(object : FragmentWelcomePage() {
            override fun fragment(): Fragment? {
                return createPageFragment(R.drawable.card_03)
            }
        })

        return builder.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as LorbezaApplication).component.inject(this)
    }
}
