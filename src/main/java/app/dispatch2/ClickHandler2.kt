package app.dispatch2

import android.content.Intent
import android.view.View

import com.dalnetra.library.HomeActivity
import com.dalnetra.library.StoryPreviewActivity

import common.EmptyParams

import navigation.NavigationHooks

import rating.RateDialog
import rating.RateState

import tracking.EventLogger

import yads.p61

/**
 * Click listener.
 *
 * kind 0: forwards the click to the ad view
 * kind 1: submits the rate dialog and reports the rating, then dismisses it
 * other kinds: opens the video feed in the story preview
 */
class ClickHandler2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> p61.a(target as p61, view)
            1 -> {
                val dialog = target as RateDialog
                val viewModel = dialog.getViewModel()
                // A dialog that is already completed skips submission and tracking, but it is
                // still dismissed below.
                if (!viewModel.isCompleted) {
                    val state = RateState.Submitted(viewModel.selection, viewModel.details)
                    viewModel.state.update(state)
                    val rating = viewModel.currentRating()
                    viewModel.trackRating(rating, "rate")
                    // A rating of exactly 4 takes the negative branch.
                    if (rating > 4) {
                        com.telriro.premiumhelper.b_2.a_2.a().e.o("positive")
                        EventLogger.logEvent(com.telriro.premiumhelper.b_2.a_2.a().n.a, "Rate_us_positive", null, 6)
                    } else {
                        com.telriro.premiumhelper.b_2.a_2.a().e.o("negative")
                    }
                    // This is recorded after both positive and negative outcomes.
                    com.telriro.premiumhelper.b_2.a_2.a().n.b.a("First_rate_review_done", EmptyParams.EMPTY)
                }
                // The state-loss variant does not throw when the host's state is already saved.
                dialog.dismissAllowingStateLoss()
            }
            else -> {
                val activity = target as HomeActivity
                val feedVideoStories = activity.videoFeedStories
                val feedType = StoryPreviewActivity.FeedType.VIDEO_FEED
                // The hook runs before the intent is built and the activity is started.
                NavigationHooks.onBeforeNavigate()
                val intent = Intent(activity, StoryPreviewActivity::class.java)
                // The feed type is passed by enum name, so the receiver must parse that same name.
                intent.putExtra("feed_type", feedType.name)
                intent.putExtra("items", feedVideoStories)
                activity.startActivity(intent)
            }
        }
    }
}
