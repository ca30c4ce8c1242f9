package mapper

import com.telriro.proxysdk.ProxyApiRequest
import io.ktor.client.request.HttpRequestBuilder
import okhttp3.Request

/**
 * The OkHttp request being built, as the ProxyApiRequest handed to ProxySetupProvider.
 */
fun Request.Builder.toApiRequest(): ProxyApiRequest =
    build().let { ProxyApiRequest(it.url.toString(), it.headers.toMultimap()) }

object ProxyApiRequestMapper {
    /**
     * The Ktor request being built, as the ProxyApiRequest handed to ProxySetupProvider.
     */
    fun toProxyApiRequest(builder: HttpRequestBuilder): ProxyApiRequest =
        ProxyApiRequest(builder.url.buildString(), builder.headers.entries().associate { it.key to it.value })
}
