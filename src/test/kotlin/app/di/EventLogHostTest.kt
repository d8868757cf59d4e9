/*
 * Checks that the logging API built by RetrofitProvider2 sends to the server named by the
 * lorbeza.server property: a MockWebServer answers 204, and the recorded request must be POST /ev.
 */
package app.di

import jp.lorbeza.app.HostRunner
import jp.lorbeza.usecase.data.LoggingConditions
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(HostRunner::class)
class EventLogHostTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // Cleared so that later tests in the same JVM do not use this server's address.
        System.clearProperty("lorbeza.server")
        server.shutdown()
    }

    @Test
    fun eventLogGoesToTheServerTheSettingNames() {
        server.enqueue(MockResponse().setResponseCode(204))
        // Set before the provider builds its Retrofit.
        System.setProperty("lorbeza.server", server.url("/").toString())
        val provider = RetrofitProvider2()
        val api = provider.createLoggingService(provider.createRetrofit(provider.createLoggingInterceptor()))

        // blockingAwait waits for the response; a 204 completes it without a body.
        api.sendLoggingEvent(LoggingConditions()).blockingAwait()

        val request = server.takeRequest()
        assertEquals("POST /ev", "${request.method} ${request.path}")
    }
}
