/*
 * Lists the cookies whose validity is checked for login. Each one wraps a NamedEntry that supplies
 * its name and domain type.
 */
package jp.lorbeza.usecase.cache.cookie

import app.model.base.AcntLtCookie
import app.model.base.AcntUidCookie
import app.model.base.AcstCookie
import app.model.base.JSessionIdCookie
import app.model.base.MarketSidCookie
import app.model.base.NamedEntry
import app.model.base.UuKeyCookie

/**
 * Cookie有効確認対象ドメイン
 */
enum class CookieDomainForLoginCheck(private val cookieType: NamedEntry) {
	ACNT_LT(AcntLtCookie()),
	ACST(AcstCookie()),
	ACNT_UID(AcntUidCookie()),
	AUPAYMARKET_SID(MarketSidCookie()),
	UU_KEY(UuKeyCookie()),
	JSESSIONID(JSessionIdCookie());

	/**
	 * Returns the wrapped entry's type() as the domain.
	 */
	fun getDomain(domainFromBuildTypeConfig: String): String {
		return cookieType.type()
	}

	fun getName(): String {
		return cookieType.name
	}
}
