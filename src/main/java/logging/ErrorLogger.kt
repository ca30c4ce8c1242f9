package logging

import android.util.Log
import com.telriro.proxysdk.domain.datamodel.SdkError

/**
 * Writes SDK errors to logcat under the ProxySDK tag.
 */
class ErrorLogger {
    fun logError(error: SdkError) {
        Log.e("ProxySDK", error.toString())
    }
}
