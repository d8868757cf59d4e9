package app.rx

import android.view.View
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the request off the main thread and hands the result to the view on the main thread. */
fun <T> Single<T>.bindToView(view: View): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
