/*
 * Groups the user state a menu needs into one value; with no arguments it describes a logged-out
 * user with no points, coupons, bundle or error, and a default point link.
 */
package jp.lorbeza.usecase.data

import jp.lorbeza.service.model.RemoteConfig
import jp.lorbeza.service.model.UserCouponCount

data class MenuUserInfo(
    val nickname: String = "",
    val isLogin: Boolean = false,
    val isAuUser: Boolean = false,
    val isAuContactUser: Boolean = false,
    val isAuCorpUser: Boolean = false,
    val sexType: String = "n",
    val mallType: String = "n",
    val userPoint: UIUserPoint? = null,
    val userCouponCount: UserCouponCount? = null,
    val userBundle: UIUserBundle? = null,
    val errorMessage: String? = null,
    val pointLink: String = RemoteConfig.PointCarrierLink.default().linkUrl()
)
