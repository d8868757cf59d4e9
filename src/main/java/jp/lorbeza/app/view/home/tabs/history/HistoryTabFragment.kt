/*
 * Shows the history tab of the home pager as a Compose screen backed by a HistoryViewModel shared
 * across the activity. Dependency injection in onCreate has to run before the view model is first
 * read in onCreateView. onGaEvent logs the history screen events and sets the analytics page name
 * when the host calls it.
 */
package jp.lorbeza.app.view.home.tabs.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.data.GaEventInfo
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.compose.theme.LorbezaTheme
import jp.lorbeza.app.view.home.tabs.HomeTabGaListener
import jp.lorbeza.app.view.home.tabs.history.compose.HistoryScreen
import jp.lorbeza.app.viewmodel.HistoryViewModel

class HistoryTabFragment : Fragment(), HomeTabGaListener {

    /**
     * Logs two screen events, then records "home_history" as the page name.
     */
    override fun onGaEvent(info: GaEventInfo?) {
        EventTracker.ScreenEventLogger.apply {
            logViewHistoryView(info)
            logHistoryTabView(HistoryTabFragment::class.simpleName)
        }
        AnalyticsTracker.setPageName("home_history")
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance. The
     * lazy delegate reads viewModelFactory on first access, which must come after injection.
     */
    private val viewModel: HistoryViewModel by activityViewModels { viewModelFactory }

    /**
     * Injection runs after super.onCreate. The cast throws if the fragment is detached or the
     * application is not LorbezaApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so a
            // recreated fragment view starts a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    LorbezaTheme {
                        HistoryScreen(viewModel = viewModel)
                    }
                }
            }
        }
    }
}
