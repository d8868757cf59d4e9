/*
 * Point rally UI state for an error: the status is always UNKNOWN, and the banner flag passes
 * through.
 */
package jp.lorbeza.usecase.data

data class ErrorPointRally(
    val isLoading: Boolean = false,
    val pointBackAffiliateBanner: Boolean
) : UIPointRally(
    status = PointRally.Status.UNKNOWN,
    displayPointBackAffiliateBanner = pointBackAffiliateBanner
)
