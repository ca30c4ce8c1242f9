package app.dispatch2

import android.view.View

import com.dalnetra.library.StoryPreviewActivity
import com.dalnetra.library.UserProfileActivity

class ClickHandler3(val target: Any, val kind: Int) :
    View.OnClickListener {

    /**
     * `kind` selects both the target type and the action. A target of the wrong type for its kind
     * throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (kind) {
            3 -> {
                val h = target as StoryPreviewActivity
                // Steps back one item. Stepping back from the first item clamps the index to 0 and
                // closes the preview without rebinding.
                h.currentIndex--
                if (h.currentIndex < 0) {
                    h.currentIndex = 0
                    h.finish()
                } else {
                    h.bindCurrentItem()
                }
            }
            else -> {
                (target as UserProfileActivity).onActionClicked()
            }
        }
    }
}
