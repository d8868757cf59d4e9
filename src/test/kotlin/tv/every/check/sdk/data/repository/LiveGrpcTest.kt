package tv.every.check.sdk.data.repository

import androidx.test.core.app.ApplicationProvider
import app.grpc.net.GrpcChannelHolder
import io.grpc.Metadata
import io.grpc.stub.MetadataUtils
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.LiveGrpcServer
import standin.StandInServer
import tv.every.check.sdk.data.resource.remote.grpc.liveevent.ListLiveEventsResponse

@RunWith(RobolectricTestRunner::class)
class LiveGrpcTest {
    private val shop = StandInServer.start()
    private val live = LiveGrpcServer.start(shop)

    @After
    fun tearDown() {
        System.clearProperty("lorbeza.grpc.port")
        live.stop()
        shop.stop()
    }

    @Test
    fun enterLiveSetNicknameCommentAndSeeItStreamed() = runBlocking {
        System.setProperty("lorbeza.grpc.port", live.port().toString())
        val auth = Metadata().apply { put(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER), "Bearer t1") }
        val channel = GrpcChannelHolder(ApplicationProvider.getApplicationContext(), MetadataUtils.newAttachHeadersInterceptor(auth), "127.0.0.1")
        val streamed = LinkedBlockingQueue<ListLiveEventsResponse>()
        val events = LiveEventRepository(channel, { streamed.add(it) }, { }, { })
        val users = UserRepository(channel)

        val entry = LiveEntryRepository(channel).entry(7001).first()
        assertEquals("Sweets live sale", entry.data.title)
        assertTrue(entry.meta.serverTime.seconds > 0)

        users.agreeTerms(1).first()
        assertEquals("Aki", users.updateNickname("Aki").first().data.nickname)
        events.listLiveEvents(7001, null)
        assertTrue(streamed.poll(10, TimeUnit.SECONDS)!!.dataList.any { it.value == "Looks tasty" })
        events.comment(7001, "Hello!").first()

        val comment = streamed.poll(10, TimeUnit.SECONDS)!!.dataList.single()
        assertEquals("Aki: Hello!", "${comment.name}: ${comment.value}")
        channel.shutdown()
    }
}
