/*
 * Converts service-layer targeting ads into the use-case TargetingAds, copying each banner's id,
 * image link and size and rebuilding its tracking data as PlatinumMatchListItem.Tracking objects.
 */
package jp.lorbeza.usecase

import jp.lorbeza.usecase.data.PlatinumMatchListItem
import jp.lorbeza.usecase.data.TargetingAds

object TargetingMapper {
    operator fun invoke(it: jp.lorbeza.service.model.TargetingAds) : TargetingAds {
        // A null banner list stays null, and TargetingAds is then built with null.
        val banner = it.banner?.map {
            TargetingAds.Banner(
                id = it.id,
                mainImageLink = it.mainImageLink,
                size = with(it.size) {
                    TargetingAds.Size(
                        width = width,
                        height = height
                    )
                },
                tracking = PlatinumMatchListItem.Tracking(
                    imp = PlatinumMatchListItem.Tracking.Imp(
                        url = it.tracking?.imp?.url,
                        type = it.tracking?.imp?.type,
                        seq = it.tracking?.imp?.seq
                    ),
                    click = PlatinumMatchListItem.Tracking.Click(
                        rd = it.tracking?.click?.rd,
                        cl = it.tracking?.click?.cl?.map { cl ->
                            PlatinumMatchListItem.Tracking.Cl(
                                url = cl?.url,
                                type = cl?.type,
                                seq = cl?.seq
                            )
                        },
                        link = it.tracking?.click?.link
                    ),
                    viewables = it.tracking?.viewables?.map {
                        // Here it is the viewable entry, not the banner; events below follow the
                        // same null-tolerant copy.
                        PlatinumMatchListItem.Tracking.Viewables(
                            url = it?.url,
                            type = it?.type,
                            seq = it?.seq
                        )
                    },
                    events = it.tracking?.events?.map {
                        PlatinumMatchListItem.Tracking.Events(
                            url = it?.url,
                            type = it?.type,
                            seq = it?.seq
                        )
                    }
                )
            )
        }
        return TargetingAds(banner)
    }
}
