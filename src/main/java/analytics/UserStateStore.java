/*
 * Holds one UserState that can be set, read or cleared.
 */
package analytics;

import jp.lorbeza.usecase.data.UserState;

public interface UserStateStore {
    void setUserState(UserState userState);

    void clearUserState();

    UserState getUserState();
}
