/*
 * Forwards four stored values to one call chosen by kind. Kind 0 passes them unchanged to nh0.a.
 * Any other kind takes fields a and b of first as the first two arguments of second's v method,
 * followed by third and fourth.
 */
package app.dispatch2

import com.yandex.div.core.images.DivImageDownloadCallback
import yads.nh0

/**
 * Runnable that performs one of two actions on its four captured values, chosen by [kind].
 */
class ImageDownloadRunnable(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                nh0.a(
                    first as kotlin.jvm.internal.D_2,
                    second as nh0,
                    third as String,
                    fourth as DivImageDownloadCallback
                )
            }
            else -> {
                (second as u2.B_2).v(
                    (
                        first as u2.B_2.a_2
                    )
                        .a,
                    (first as u2.B_2.a_2).b,
                    third as u2.r_2,
                    fourth as u2.u_2
                )
            }
        }
    }
}
