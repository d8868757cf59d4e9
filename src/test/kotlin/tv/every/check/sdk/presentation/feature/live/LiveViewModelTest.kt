package tv.every.check.sdk.presentation.feature.live

import jp.lorbeza.app.HostRunner
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.video.LiveMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LiveGrpcServer
import standin.StandInServer
import tv.every.check.sdk.data.resource.entity.AccessPointType
import tv.every.check.sdk.data.resource.entity.LiveEvent
import tv.every.check.sdk.presentation.feature.nickname.UserViewModel

@RunWith(HostRunner::class)
@Config(application = Application::class)
class LiveViewModelTest {
    private val shop = StandInServer.start()
    private val live = LiveGrpcServer.start(shop)

    @After
    fun tearDown() {
        System.clearProperty("lorbeza.server")
        System.clearProperty("lorbeza.grpc.port")
        live.stop()
        shop.stop()
    }

    @Test
    fun entersTheLiveAndSeesItsOwnCommentStreamed() {
        System.setProperty("lorbeza.server", shop.origin())
        System.setProperty("lorbeza.grpc.port", live.port().toString())
        val app = ApplicationProvider.getApplicationContext<Application>()
        val user = UserViewModel(app, AccessPointType.PRO, "6.48.0")
        user.saveUser(LiveMessage("token-1"))
        user.agreeTerms(1)
        user.updateNickname("Aki")
        waitFor { user.nicknameStateFlow.value == "Aki" && user.agreeSignatureStateFlow.value == 1 }

        val viewModel = LiveViewModel(app, AccessPointType.PRO, "6.48.0")
        val events = mutableListOf<LiveEvent>()
        CoroutineScope(Dispatchers.Main).launch { viewModel.liveEventsFlow.collect { events += it } }
        viewModel.entry(LiveMessage("token-1"), 7001)
        waitFor { viewModel.liveFlow.value != null && events.isNotEmpty() }
        assertEquals("Sweets live sale", viewModel.liveFlow.value!!.title)
        assertTrue(viewModel.liveFlow.value!!.isStart)

        viewModel.sendComment(7001, "Hello!")
        waitFor { events.any { it.value == "Hello!" } }
        assertEquals("Aki", events.last { it.value == "Hello!" }.name)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
