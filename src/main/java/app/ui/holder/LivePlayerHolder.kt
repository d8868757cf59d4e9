/*
 * Binds the widgets of the live playback screen to properties once, at construction, so later code
 * reaches them directly instead of searching the tree. Besides the title, counters, player and
 * share controls, it exposes the comment input, the like button with its floating view, a
 * completed-state overlay, a loading mask and a user action view. Only the found children are
 * kept, not the view passed in. Every property is non-null, so the passed view must contain every
 * id listed here, each with a matching widget class, or construction throws.
 */
package app.ui.holder

import android.view.View
import android.widget.FrameLayout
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

import tv.every.check.sdk.presentation.view.CommentInputEditText
import tv.every.check.sdk.presentation.view.GradientBackgroundTextView
import tv.every.check.sdk.presentation.view.LikeButton
import tv.every.check.sdk.presentation.view.LikeFloatingView
import tv.every.check.sdk.presentation.view.LiveMenuButton
import tv.every.check.sdk.presentation.view.UserActionView

class LivePlayerHolder(view: View) {

    val topGraduationMask: View = view.findViewById(R.id.ck_top_graduation_mask_view)
    val bottomGraduationMask: View = view.findViewById(R.id.ck_bottom_graduation_mask_view)

    /**
     * The completed state is held as two properties, a plain View background and a separate text
     * view, so each can be changed on its own.
     */
    val completedBackgroundView: View = view.findViewById(R.id.ck_live_completed_background_view)
    val liveCompletedTextView: AppCompatTextView = view.findViewById(R.id.ck_live_completed_text_view)

    val liveTitleTextView: EmojiAppCompatTextView = view.findViewById(R.id.ck_live_title_text_view)
    val menuButton: LiveMenuButton = view.findViewById(R.id.ck_menu_button)
    val closeButton: AppCompatImageButton = view.findViewById(R.id.ck_close_button)
    val liveTextView: GradientBackgroundTextView = view.findViewById(R.id.ck_live_text_view)
    val videoSizeTextView: AppCompatTextView = view.findViewById(R.id.ck_video_size_text_view)

    val viewersCountIconImageView: AppCompatImageView = view.findViewById(R.id.ck_live_viewers_count_icon_image_view)
    val viewersCountTextView: AppCompatTextView = view.findViewById(R.id.ck_live_viewers_count_text_view)
    val commentsCountIconImageView: AppCompatImageView = view.findViewById(R.id.ck_live_comments_count_icon_image_view)
    val commentsCountTextView: AppCompatTextView = view.findViewById(R.id.ck_live_comments_count_text_view)
    val likesCountIconImageView: AppCompatImageView = view.findViewById(R.id.ck_live_likes_count_icon_image_view)
    val liveLikesCountTextView: AppCompatTextView = view.findViewById(R.id.ck_live_likes_count_text_view)

    val eventRecyclerView: RecyclerView = view.findViewById(R.id.ck_event_recycler_view)
    val coordinatorLayout: CoordinatorLayout = view.findViewById(R.id.ck_coordinator_layout)

    /**
     * Typed as CommentInputEditText, so the widget under this id must be that class or a subclass;
     * a plain EditText in the layout causes a ClassCastException when the holder is built.
     */
    val commentEditText: CommentInputEditText = view.findViewById(R.id.ck_comment_edit_text)
    val loadingProgressBar: ProgressBar = view.findViewById(R.id.ck_player_loading_progress_bar)
    val playerView: PlayerView = view.findViewById(R.id.ck_player_view)

    val backgroundLayout: ConstraintLayout = view.findViewById(R.id.ck_background_layout)

    val shareButton: AppCompatImageButton = view.findViewById(R.id.ck_share_button)
    val showItemsButton: AppCompatImageButton = view.findViewById(R.id.ck_show_items_button)

    /**
     * The like area is three views, a plain base View, the LikeButton and the LikeFloatingView,
     * each found by its own id.
     */
    val likeBaseView: View = view.findViewById(R.id.ck_like_base_view)
    val likeButton: LikeButton = view.findViewById(R.id.ck_like_button)
    val likeFloatingView: LikeFloatingView = view.findViewById(R.id.ck_like_floating_view)

    /**
     * Typed as FrameLayout, so its children can be read or changed through this property; the
     * nickname and terms holders look up the same id.
     */
    val loadingMask: FrameLayout = view.findViewById(R.id.ck_loading_mask_wip)
    val bannerImageView: AppCompatImageView = view.findViewById(R.id.ck_banner_image_view)

    val userActionText: UserActionView = view.findViewById(R.id.ck_user_action_text)
}
