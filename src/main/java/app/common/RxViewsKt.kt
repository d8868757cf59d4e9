package app.common

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** Emits the current text, then the text after every change. */
fun TextView.textChanges(): Observable<String> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            emitter.onNext(s?.toString() ?: "")
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    emitter.onNext(text?.toString() ?: "")
    addTextChangedListener(watcher)
    emitter.setCancellable { removeTextChangedListener(watcher) }
}

/** Emits the action id of each editor action; the action is left to the view's own listener. */
fun TextView.editorActionEvents(): Observable<Int> = Observable.create { emitter ->
    // The one listener slot is shared: the screen's own listener (its activity) still gets the action.
    val own = context as? TextView.OnEditorActionListener
    setOnEditorActionListener { view, actionId, event ->
        emitter.onNext(actionId)
        own?.onEditorAction(view, actionId, event) ?: false
    }
    emitter.setCancellable { setOnEditorActionListener(own) }
}

fun View.hideSoftInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

fun TextView.setBold(bold: Boolean) {
    setTypeface(Typeface.create(typeface, Typeface.NORMAL), if (bold) Typeface.BOLD else Typeface.NORMAL)
}

/** A tag label keeps to one line: a longer text (e.g. the premium label's suffix) ends in an ellipsis. */
fun TextView.adjustLabel() {
    maxLines = 1
    ellipsize = TextUtils.TruncateAt.END
}

/** Whether a fragment with this tag is already in the manager (a dialog shown twice is not). */
fun FragmentManager.isAlreadyAdded(tag: String?): Boolean = findFragmentByTag(tag) != null

private fun LifecycleOwner.disposeOnDestroy(disposable: Disposable) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            disposable.dispose()
        }
    })
}

/** Ends the subscription when the owner is destroyed. */
fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner): Observable<T> =
    doOnSubscribe { owner.disposeOnDestroy(it) }

fun <T> Single<T>.bindLifecycle(owner: LifecycleOwner): Single<T> =
    doOnSubscribe { owner.disposeOnDestroy(it) }

/** Works on the io scheduler, answers on the main thread and ends with the owner. */
fun <T> Observable<T>.applySchedulers(owner: LifecycleOwner): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).bindLifecycle(owner)

fun <T> Single<T>.applySchedulers(owner: LifecycleOwner): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).bindLifecycle(owner)
