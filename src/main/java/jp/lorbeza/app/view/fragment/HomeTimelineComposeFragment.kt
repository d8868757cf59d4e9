/*
 * Hosts the timeline feed in a HomeTimelineComposeView driven by a TimelineController over the
 * injected view model and its UI state. onCreate injects fields, onCreateView builds the view, and
 * onViewCreated subscribes to refresh and help events, loads a page and logs the screen.
 * Subscriptions and the view reference last only as long as the view, while the view model is
 * released only when the fragment itself is destroyed.
 */
package jp.lorbeza.app.view.fragment

import analytics.PreferenceStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jp.lorbeza.app.LorbezaApplication
import jp.lorbeza.app.util.AnalyticsTracker
import jp.lorbeza.app.util.EventTracker
import jp.lorbeza.app.view.compose.timeline.HomeTimelineComposeView
import jp.lorbeza.app.view.compose.timeline.TimelineController
import jp.lorbeza.app.view.home.HomeTabCallback
import jp.lorbeza.app.viewmodel.TimelineComposeViewModel

/**
 * The bottom TIMELINE tab: the Compose feed of posts from TimelineService. Loading page 1 posts a
 * Timeout event, which clears the tab's unread badge in HomeActivity.
 */
class HomeTimelineComposeFragment : Fragment(), HomeTabCallback {

    @Inject
    lateinit var viewModel: TimelineComposeViewModel

    @Inject
    lateinit var preferenceStore: PreferenceStore

    private var composeView: HomeTimelineComposeView? = null

    /**
     * Holds the subscriptions tied to the view; onDestroyView clears rather than disposes it, so
     * the same container can take new subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as LorbezaApplication).component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HomeTimelineComposeView(requireContext(), TimelineController(viewModel, viewModel.timelineUIState))
            .also { composeView = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "new posts" notice asks for a refresh: back to the top and page 1 again.
        disposables.add(viewModel.refreshEvents.subscribe {
            composeView?.refresh()
            viewModel.refreshTimeline()
        })
        disposables.add(viewModel.helpClickEvents.subscribe {
            TimelineTutorialDialogFragment().show(childFragmentManager, TimelineTutorialDialogFragment.TAG)
        })
        // Runs each time the view is created, including after a return from the back stack.
        viewModel.loadPage()
        EventTracker.ScreenEventLogger.logTimelineView()
        AnalyticsTracker.setPageName("timeline")
    }

    override fun onTabReselected() {
        composeView?.refresh()
    }

    override fun onDestroyView() {
        disposables.clear()
        composeView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The view model outlives view recreation, so it is released here rather than in
        // onDestroyView.
        viewModel.release()
        super.onDestroy()
    }
}
