/*
 * Queues JSON log entries as UTF-8 bytes and sends them in batches through a gRPC-backed
 * repository. The first enqueue starts a 30-second timer, and the queue is sent when that timer
 * fires or is disposed. Flush disposes the timer, which launches a send, and then also sends
 * directly. A failed send puts its batch back in the queue.
 */
package tv.every.check.sdk.logging

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import config.ApiHost
import config.ApiKey
import com.google.protobuf.ByteString
import app.grpc.net.GrpcChannelHolder
import grpc.headers.HeaderInterceptor
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import tv.every.check.sdk.data.repository.LogRepository
import tv.every.check.sdk.data.resource.entity.AccessPointType

internal class LogViewModel(
    app: Application,
    accessPointType: AccessPointType,
    appVersion: String,
) : AndroidViewModel(app) {

    private val client: GrpcChannelHolder = GrpcChannelHolder(
        app,
        HeaderInterceptor(ApiKey(accessPointType), appVersion),
        ApiHost(accessPointType).host(),
    )

    private val repository: LogRepository = LogRepository(client)

    /**
     * Entries waiting to be sent; a failed batch is re-added here and goes out with the next send.
     */
    private val pendingLogs = arrayListOf<ByteString>()

    /**
     * True while no timer is pending, so only one send is scheduled per window.
     */
    private var canScheduleFlush = true

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        client.shutdown()
    }

    suspend fun flush() {
        // Clearing disposes the pending timer, and its doOnDispose launches a send as well.
        disposables.clear()
        canScheduleFlush = true
        sendInternal()
    }

    fun enqueue(jsonObject: JSONObject) {
        pendingLogs.add(ByteString.copyFromUtf8(jsonObject.toString()))

        if (canScheduleFlush) {
            canScheduleFlush = false
            val disposable = Observable
                .timer(30_000, TimeUnit.MILLISECONDS)
                // dispose 発生したタイミングでも send() 処理を呼ぶ
                .doOnDispose {
                    // Resetting here lets a later enqueue start a new timer after a flush.
                    canScheduleFlush = true
                    send()
                }
                .subscribe {
                    canScheduleFlush = true
                    send()
                }
            disposables.add(disposable)
        }
    }

    private fun send() {
        viewModelScope.launch {
            sendInternal()
        }
    }

    private suspend fun sendInternal() {
        if (pendingLogs.isNotEmpty()) {
            // The queue is copied and cleared before the suspend call, so entries enqueued
            // meanwhile wait for the next batch.
            val logs = ArrayList(pendingLogs)
            pendingLogs.clear()

            try {
                repository.send(logs)
                    .catch { if (disposables.isDisposed) client.shutdown() }
                    .collect { }
            } catch (e: Exception) {
                Log.e(TAG, "Error in sendInternal", e)
                // The failed batch is appended after any entries enqueued during the send.
                pendingLogs.addAll(logs)
            }
        }
    }

    companion object {
        private const val TAG = "LogViewModel"
    }
}
