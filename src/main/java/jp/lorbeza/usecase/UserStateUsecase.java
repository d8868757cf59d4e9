/*
 * Declares user-session operations, each remote result emitted as a Single: login check, Firebase
 * token and id, user state fetch and update, and premium registration flow, plus clearing the
 * session. The DefaultImpls helpers apply defaults for the single optional argument of three of
 * them.
 */
package jp.lorbeza.usecase;

import io.reactivex.Single;

import jp.lorbeza.usecase.data.LoginCheck;
import jp.lorbeza.usecase.data.PremiumRegisterFlow;
import jp.lorbeza.usecase.data.UserState;

public abstract interface UserStateUsecase {

    public static final class DefaultImpls {
        /**
         * Bit value 1 of mask defaults refresh to false before calling getFirebaseId, so mask 1
         * with refresh true still calls getFirebaseId(false). A non-null superCall throws.
         */
        public static Single firebaseId(UserStateUsecase userStateUsecase, boolean refresh, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 1) != 0) {
                    refresh = false;
                }
                return userStateUsecase.getFirebaseId(refresh);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: firebaseId");
        }

        /**
         * Bit value 1 defaults token to null before calling updateUserState, which emits the
         * updated UserState.
         */
        public static Single updateUserState(UserStateUsecase userStateUsecase, String token, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 1) != 0) {
                    token = null;
                }
                return userStateUsecase.updateUserState(token);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUserState");
        }

        /**
         * Applies the same token default, but this helper forwards to getUserState rather than to
         * a method of its own name.
         */
        public static Single userState(UserStateUsecase userStateUsecase, String token, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 1) != 0) {
                    token = null;
                }
                return userStateUsecase.getUserState(token);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: userState");
        }
    }

    void clearSession();

    Single<LoginCheck> getLoginCheck();

    Single<String> getFirebaseToken();

    Single<UserState> getUserState(String token);

    Single<PremiumRegisterFlow> getPremiumRegisterFlow();

    Single<String> getFirebaseId(boolean refresh);

    Single<UserState> updateUserState(String token);
}
