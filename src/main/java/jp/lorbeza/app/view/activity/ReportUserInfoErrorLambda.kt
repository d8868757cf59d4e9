/*
 * Error handler for the user-info request: an ApiException logs its error detail to Crashlytics
 * and posts a FirstEvent, and any other Throwable is ignored.
 */
package jp.lorbeza.app.view.activity

import app.event2.EventBus
import app.event2.FirstEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jp.lorbeza.usecase.transformer.ApiException

object ReportUserInfoErrorLambda: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is ApiException) {
            FirebaseCrashlytics.getInstance().log("Error: Request UserInfo API. " + error.response.errorDetail)
            EventBus.post(FirstEvent())
        }
    }
}
