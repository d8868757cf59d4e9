/*
 * Contract for use cases that start work on subscribe and return a Disposable, so callers can stop
 * that work. DefaultImpls routes calls that leave the reload callback out.
 */
package jp.lorbeza.app.usecase;

import kotlin.jvm.functions.Function0;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public interface SubscribableUseCase {

    public final class DefaultImpls {
        // Bit 0 of mask marks onReload as left to its default of null.
        public static Disposable subscribe(SubscribableUseCase subscribableUseCase, Function0 onReload, int mask, Object handler) {
            // A non-null handler skips this branch and throws. For example, a call with mask 1 and
            // handler null reaches subscribe with onReload set to null, even if a callback was
            // passed.
            if (handler == null) {
                if ((mask & 1) != 0) {
                    onReload = null;
                }
                return subscribableUseCase.subscribe(onReload);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribe");
        }
    }

    Disposable subscribe(Function0<Unit> onReload);
}
