package app.proxy2

import Ta.A_2
import Ta.B_2
import Ua.k_2
import Ua.m_2
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import com.telriro.premiumhelper.util.OperationResult
import com.telriro.premiumhelper.util.OperationResults
import android.widget.Toast
import y.U_2
import y.j

/**
 * kind picks how target and p1 are cast. A mismatched pair fails with ClassCastException.
 */
class ProxyPluginAction(private val target: Any, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val builder = p1 as Ua.b_2<*>
                val plugin = target as ProxySdkClientPlugin
                val requestAuthInjector = ProxyRequestAuthInjector(plugin)
                val responseHandler = ProxyResponseHandler(plugin)

                // Both handlers share one plugin, so the token set in inject is the one handle
                // compares.
                builder.a(k_2.a, requestAuthInjector::inject)
                builder.a(m_2.a, responseHandler::handle)
            }
            1 -> {
                p1 as Ma.e_2
                val attr = p1.j.g(B_2.a, Ma.f_2(0)) as qb.b_2
                @Suppress("UNCHECKED_CAST")
                val plugin = target as A_2<Any, Any>
                @Suppress("UNCHECKED_CAST")
                val obj = plugin.a(p1.l.b[plugin.key]!! as (Any) -> Unit)
                plugin.b(obj, p1)
                attr.e(plugin.key, obj)
            }
            2 -> {
                val result = p1 as OperationResult
                val activity = target as PhSecretSettingsActivity
                if (result is OperationResult.Success) {
                    Toast.makeText(activity, "Result=" + OperationResults.valueOrNull(result), Toast.LENGTH_SHORT).show()
                } else {
                    // Falls back to "Error" when the failure has no exception or message.
                    val message = OperationResults.errorOrNull(result)?.localizedMessage ?: "Error"
                    Toast.makeText(activity, "Result=$message", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here.
                p1 as j
                @Suppress("UNCHECKED_CAST")
                (target as (Any?, Any?) -> Any?).invoke(p1.e.value, U_2.a.b(p1.f))
            }
        }
    }
}
