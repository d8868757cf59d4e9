/*
 * Exposes two RxJava streams of user data: roulette ticket info and menu user info.
 */
package jp.lorbeza.app.usecase;

import io.reactivex.Observable;

import jp.lorbeza.usecase.data.MenuUserInfo;
import jp.lorbeza.usecase.data.RouletteTicketInfo;

public interface UserInfoSource {

    Observable<RouletteTicketInfo> observeRouletteTickets();

    Observable<MenuUserInfo> observeMenuUserInfo();
}
