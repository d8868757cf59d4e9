/*
 * Shared RxJava Action whose run does nothing, for places that need an Action but no work.
 */
package jp.lorbeza.app.util;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {

    public static final NoOpAction instance = new NoOpAction();

    @Override // io.reactivex.functions.Action
    public final void run() {
    }
}
