package jp.lorbeza.app.view.compose.timeline

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import jp.lorbeza.app.view.compose.theme.LorbezaTheme

/**
 * 表示用のComposeView
 *
 * @param context
 * @param controller
 */
class HomeTimelineComposeView(
    context: Context,
    private val controller: TimelineController
) : AbstractComposeView(context)
{
    
    /**
     * Content
     */
    @Composable
    override fun Content()
    {
        MaterialTheme {
            // Because it is nested inside MaterialTheme, any values LorbezaTheme provides override
            // the Material defaults.
            LorbezaTheme {
                HomeTimelineCompose(
                    controller = controller
                )
            }
        }
    }

    /**
     * Only emits the continue event; unlike onContinueClicked, it does not ask the view model to
     * refresh.
     */
    fun refresh()
    {
        controller.emitContinueEvent()
    }
}
