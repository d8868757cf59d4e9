/*
 * Binds each widget of the archive playback screen to a named property once, at construction, so
 * callers reach it directly instead of searching the view tree again. The passed view must be the
 * inflated root that contains all these ids. Only the found children are kept, not the view
 * itself. Each property has a non-null declared type, so a missing id throws while the holder is
 * built. An id that belongs to a widget of another class throws a ClassCastException at the same
 * point.
 */
package app.ui.holder

import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView

import resources.R

import tv.every.check.sdk.presentation.view.ArchivePlayerControlView
import tv.every.check.sdk.presentation.view.LiveMenuButton
import tv.every.check.sdk.presentation.view.SkipSecondsLayout

class ArchivePlayerHolder(view: View) {

    /**
     * The two graduation masks are typed as plain View, so without a cast only View members such
     * as visibility or alpha are reachable.
     */
    val topGraduationMask: View = view.findViewById(R.id.ck_top_graduation_mask_view)
    val bottomGraduationMask: View = view.findViewById(R.id.ck_bottom_graduation_mask_view)
    val liveTitleTextView: EmojiAppCompatTextView = view.findViewById(R.id.ck_live_title_text_view)
    val menuButton: LiveMenuButton = view.findViewById(R.id.ck_menu_button)
    val closeButton: AppCompatImageButton = view.findViewById(R.id.ck_close_button)
    val broadcastDateTextView: AppCompatTextView = view.findViewById(R.id.ck_broadcast_date_text_view)
    val warningMessageTextView: AppCompatTextView = view.findViewById(R.id.ck_warning_message_text_view)
    val videoSizeTextView: AppCompatTextView = view.findViewById(R.id.ck_video_size_text_view)

    /**
     * Each counter has its own icon and its own text view as separate properties, so an icon can
     * be changed without touching its number.
     */
    val viewersCountIconImageView: AppCompatImageView = view.findViewById(R.id.ck_live_viewers_count_icon_image_view)
    val viewersCountTextView: AppCompatTextView = view.findViewById(R.id.ck_live_viewers_count_text_view)
    val commentsCountIconImageView: AppCompatImageView = view.findViewById(R.id.ck_live_comments_count_icon_image_view)
    val commentsCountTextView: AppCompatTextView = view.findViewById(R.id.ck_live_comments_count_text_view)
    val likesCountIconImageView: AppCompatImageView = view.findViewById(R.id.ck_live_likes_count_icon_image_view)
    val liveLikesCountTextView: AppCompatTextView = view.findViewById(R.id.ck_live_likes_count_text_view)

    val eventRecyclerView: RecyclerView = view.findViewById(R.id.ck_event_recycler_view)
    val coordinatorLayout: CoordinatorLayout = view.findViewById(R.id.ck_coordinator_layout)

    val loadingProgressBar: ProgressBar = view.findViewById(R.id.ck_player_loading_progress_bar)
    val playerView: PlayerView = view.findViewById(R.id.ck_player_view)
    /**
     * Typed as ArchivePlayerControlView, so the widget with this id must be that class or a
     * subclass; a different control class throws when the holder is built.
     */
    val playerControlView: ArchivePlayerControlView = view.findViewById(R.id.ck_player_control_view)

    /**
     * Rewind and forward each pair a plain View with a SkipSecondsLayout. All four are looked up
     * independently, so a missing id on either side stops construction.
     */
    val rewindView: View = view.findViewById(R.id.ck_rewind_view)
    val rewindSkipSecondsLayout: SkipSecondsLayout = view.findViewById(R.id.ck_rewind_skip_seconds_layout)
    val forwardView: View = view.findViewById(R.id.ck_forward_view)
    val forwardSkipSecondsLayout: SkipSecondsLayout = view.findViewById(R.id.ck_forward_skip_seconds_layout)

    val backgroundLayout: ConstraintLayout = view.findViewById(R.id.ck_background_layout)

    val shareButton: AppCompatImageButton = view.findViewById(R.id.ck_share_button)
    val showItemsButton: AppCompatImageButton = view.findViewById(R.id.ck_show_items_button)
    val bannerImageView: AppCompatImageView = view.findViewById(R.id.ck_banner_image_view)
}
