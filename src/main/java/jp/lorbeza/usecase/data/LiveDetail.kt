package jp.lorbeza.usecase.data

/**
 * 生配信詳細情報
 *
 * @param live ライブ情報
 */
data class LiveDetail(val live: LiveFeature.Live)
