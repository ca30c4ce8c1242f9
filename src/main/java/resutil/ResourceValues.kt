package resutil

import android.content.Context

/** Integer and bool resources as the strings the PremiumHelper configuration map holds. */
object ResourceValues {
    fun integerString(context: Context, id: Int) = context.resources.getInteger(id).toString()
    fun booleanString(context: Context, id: Int) = context.resources.getBoolean(id).toString()
}
