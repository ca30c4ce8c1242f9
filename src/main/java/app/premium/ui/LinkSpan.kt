/*
 * Dispatches a tapped span by its exact url: the terms and privacy urls invoke their callbacks,
 * and any other url does nothing.
 */
package app.premium.ui

import android.text.style.ClickableSpan
import android.view.View
import app.ui.LifecycleAction

class LinkSpan(val url: String, val onTermsClick: LifecycleAction, val onPrivacyClick: LinkClickAction
) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        when (url) {
            "ph://terms" -> onTermsClick.invoke()
            "ph://privacy" -> onPrivacyClick.invoke()
        }
    }
}
