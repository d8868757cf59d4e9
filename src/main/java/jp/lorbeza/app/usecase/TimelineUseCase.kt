/*
 * Loads timeline pages and the unread count, using a timeline ID kept in PreferenceStore as the
 * anchor. A first-page load (page null or at most 1) requests without an anchor and, on success,
 * stores the newest entry's ID. Later pages and the unread query read that stored ID, so the most
 * recent first-page load decides which anchor they send.
 */
package jp.lorbeza.app.usecase

import analytics.PreferenceStore
import api.TimelineService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorbeza.app.data.UITimeline
import jp.lorbeza.app.model.TimelineUnread
import jp.lorbeza.usecase.transformer.ErrorResponseTransformer

/**
 * タイムラインユースケースクラス。
 */
open class TimelineUseCase(
    private val service: TimelineService,
    private val preferenceService: PreferenceStore
) {
    /**
     * ページ数からポストを読み込みするかを判断します。
     */
    private fun shouldLoadMore(page: Int?) = page?.let {
        // Only pages above 1 count as loading more: page 2 gives true, while 1, 0, negatives and
        // null give false.
        1 < it
    } ?: false

    /**
     * 保存済みの最終タイムラインIDを取得します。
     */
    private fun fetchLastTimelineId(): Long? {
        return preferenceService.getLastTimelineId()
    }

    /**
     * 先頭のタイムラインIDを保存します。
     */
    private fun saveLastTimelineId(list: List<UITimeline.UITimelineInfo>) {
        // first() throws on an empty list, so callers must pass a non-empty list.
        preferenceService.setLastTimelineId(list.first().timelineId)
    }

    /**
     * タイムラインを取得します。
     *
     * @param page タイムラインのページ数
     * @return タイムライン内容
     */
    open fun fetchTimeline(page: Int?): Single<UITimeline> {

        // The stored ID is read when fetchTimeline is called, not when the returned Single is
        // subscribed.
        val lt = if (shouldLoadMore(page)) fetchLastTimelineId() else null

        // The response mapping runs on the computation scheduler, while doOnSuccess comes after
        // the switch to the main thread, so the preference write happens there.
        return service.timeline(lt, null, page)
        .compose(ErrorResponseTransformer())
        .observeOn(Schedulers.computation())
        .map { timelineResponse ->

            val timeline = timelineResponse.timelines.map {
                UITimeline.UITimelineInfo(
                    trackingCode = timelineResponse.trackingCode,
                    timelineId = it.timelineId,
                    mall = it.mall,
                    shop = it.shop,
                    item = it.item,
                    body = it.body,
                    schedule = it.schedule,
                    createdAt = it.createdAt,
                    updatedAt = it.updatedAt,
                    embeds = it.embeds,
                    live = it.live?.let { l ->
                        UITimeline.UITimelineLive(liveId = l.liveId, imageUrl = l.imgHorizontalUrl)
                    },
                    timelineTypeInfo = it.timelineTypeInfo
                )
            }

            UITimeline(
                timeLines = timeline
            )
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnSuccess {

            //ページが1より大きい場合
            if (shouldLoadMore(page)) return@doOnSuccess

            // Guards saveLastTimelineId, whose first() call would throw on an empty page.
            if (it.timeLines.isNotEmpty()) {
                saveLastTimelineId(it.timeLines)
            }
        }
    }

    /**
     * タイムラインの未読を取得します。
     *
     */
    fun fetchUnread(): Single<TimelineUnread> {

        val lt = fetchLastTimelineId()

        return service.unread(lt)
            .compose(ErrorResponseTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

}
