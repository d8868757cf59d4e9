/*
 * Receives Firebase Cloud Messaging callbacks. A new token is passed to Repro and to
 * DeviceUseCase.registerDevice, and the subscription is held in a CompositeDisposable that
 * onDestroy disposes. An incoming message is shown only when Repro says the app should handle it
 * and it has not already been marked received. handleNotification then builds a high-priority
 * notification that opens StartActivity, carrying the payload's "url" as the intent data.
 */
package jp.lorbeza.app

import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.CompositeDisposable
import io.repro.android.Repro
import javax.inject.Inject
import jp.lorbeza.app.usecase.DeviceUseCase
import jp.lorbeza.app.view.activity.StartActivity

class FBMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var deviceUseCase: DeviceUseCase
    /**
     * Null until onCreate creates it. The ?. calls in onNewToken and onDestroy skip their work
     * while it is absent.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Injection runs before super.onCreate(), so deviceUseCase is set before any message or token
     * callback. LorbezaApplication.onCreate has already run, so component is assigned here.
     */
    override fun onCreate() {
        val lorbezaApplication = application as LorbezaApplication
        val component = lorbezaApplication.component
        component.inject(this)

        super.onCreate()
        disposables = CompositeDisposable()
    }

    override fun onDestroy() {
        disposables?.dispose()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val pushData = remoteMessage.data
        if (Repro.applicationShouldHandlePushNotification(this, pushData)) {
            if (!Repro.isAlreadyReceivedPushNotification(this, pushData)) {
                // The payload is marked before the notification is built, so a repeated delivery
                // of the same payload fails the check above and is dropped.
                Repro.markPushNotificationReceived(this, pushData)
                handleNotification(remoteMessage.notification?.body, pushData)
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Repro.setPushRegistrationID(token)

        // Adding the registration to the composite lets onDestroy dispose a request that is still
        // running.
        disposables?.add(deviceUseCase.registerDevice(token).subscribe(null))
    }

    private fun handleNotification(text: String?, pushData: Map<String, String>) {
        val intent = Intent(this, StartActivity::class.java)
        // Only a non-null "url" sets the intent data. Without one, StartActivity opens with no
        // data URI.
        pushData["url"].let {
            if (it != null) {
                intent.data = Uri.parse(it)
            }
        }
        // A fixed request code with FLAG_CANCEL_CURRENT means each new notification cancels the
        // previous PendingIntent, so only the newest url is delivered. FLAG_IMMUTABLE is required
        // for PendingIntents on Android 12 and later.
        val requestCode = 0
        val pendingIntent = PendingIntent.getActivity(
                this, requestCode, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Must match the channel ID created in LorbezaApplication.createNotificationChannel. On
        // Android 8.0+ a notification on an unknown channel is not shown.
        val channelId = "channel_id_standard"
        val notification = NotificationCompat.Builder(this, channelId)
                .setLargeIcon(
                        BitmapFactory.decodeResource(
                                resources,
                                R.mipmap.ic_launcher_round
                        )
                )
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build()

        // Every notification uses ID 0, so a new push replaces the one already in the tray instead
        // of stacking.
        val notificationId = 0
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(notificationId, notification)
    }
}
