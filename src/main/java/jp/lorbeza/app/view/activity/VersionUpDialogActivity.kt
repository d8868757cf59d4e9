/*
 * Hosts VersionUpDialogFragment for a RemoteConfig.VersionUp, launched only when the config is
 * active for version code 328 and asks for its dialog. Once any dialog has proceeded, the
 * application's initialized flag is set, and later voluntary updates finish immediately on a fresh
 * start. A forced update keeps the back key from closing the screen.
 */
package jp.lorbeza.app.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import jp.lorbeza.app.R
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.view.fragment.VersionUpDialogFragment
import jp.lorbeza.service.model.RemoteConfig

class VersionUpDialogActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, versionUp: RemoteConfig.VersionUp) {
            if (!versionUp.isActiveVersionCode(328)) {
                return
            }
            if (!versionUp.shouldShowDialog()) {
                return
            }
            val intent = Intent(context, VersionUpDialogActivity::class.java).apply {
                putExtra("extraVersionUp", versionUp)
            }
            context.startActivity(intent)
        }
    }

    private var isForced: Boolean = false

    /**
     * True when the update is voluntary and onCreate has already set the application flag on an
     * earlier launch.
     */
    private fun isAlreadyShown(versionUp: RemoteConfig.VersionUp): Boolean =
        versionUp.isVoluntary() && (application as LorbezaApplication).initialized

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.av_version_up_dialog)

        val versionUp = intent.getSerializableExtra("extraVersionUp") as RemoteConfig.VersionUp?
        if (versionUp == null || (savedInstanceState == null && isAlreadyShown(versionUp))) {
            finish()
        } else {
            (application as LorbezaApplication).initialized = true
            // Recomputed on every creation, including restores, because isForced is not saved in
            // the instance state.
            isForced = versionUp.isForce()
            if (savedInstanceState == null) {
                VersionUpDialogFragment.show(versionUp, supportFragmentManager)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // The back key never reaches super here. A voluntary update closes the activity, while
            // a forced one only returns false.
            KeyEvent.KEYCODE_BACK -> {
                if (isForced) {
                    // バックキーを無効に
                    false
                } else {
                    finish()
                    true
                }
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
