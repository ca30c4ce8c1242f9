/*
 * Routes a view click to one of three actions picked by the integer given at construction: opening
 * the favorites screen from a recipe detail screen, opening the video grid through a
 * recommendations adapter's context, or sharing a video link through the system chooser. The
 * target is cast to the type its action needs on each click, so one listener class serves all
 * three callers.
 */
package app.recipe.ui

import com.dalnetra.library.R
import android.content.Intent
import android.view.View
import com.dalnetra.library.FavoritesActivity
import com.dalnetra.library.MyRecipeDetailActivity
import com.dalnetra.library.VideoGridActivity
import com.dalnetra.library.VideoPreviewActivity
import com.telriro.premiumhelper.PremiumHelper

/**
 * The type of target must match action: 0 means MyRecipeDetailActivity, 1 RecommendationsAdapter,
 * 2 VideoPreviewActivity. A mismatch throws ClassCastException.
 */
class ClickActionListener(
    private val target: Any,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any action value other than 0, 1 or 2 makes a click do nothing.
        when (action) {
            0 -> {
                val ctx = target as MyRecipeDetailActivity
                ctx.startActivity(Intent(ctx, FavoritesActivity::class.java))
            }

            1 -> {
                val adapter = target as RecommendationsAdapter
                val ctx = adapter.context
                val intent = Intent(ctx, VideoGridActivity::class.java)
                adapter.context.startActivity(intent)
            }

            2 -> {
                val ctx = target as VideoPreviewActivity
                // a bare video id is turned into a full YouTube link before sharing
                if (!ctx.videoUrl.contains("youtube.com")) {
                    // The change is written back to the activity, so a second share sees a full
                    // link and skips this step; for example, abc123 becomes the watch link ending
                    // in abc123.
                    ctx.videoUrl = "https://www.youtube.com/watch?v=" + ctx.videoUrl + ""
                }
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.TEXT", ctx.getString(R.string.share_video_text) + ctx.videoUrl)
                PremiumHelper.getInstance().ignoreNextAppStart()
                ctx.startActivity(
                    Intent.createChooser(
                        intent,
                        ctx.getString(R.string.share_via)
                    )
                )
            }
        }
    }
}
