/*
 * Runs the proxy end to end against an in-process ProxyServer and a local HTTP endpoint. Class
 * setup points the issue and proxy URLs at ProxyServer, sets a non-zero cloud id and starts the
 * endpoint. Each test then initializes ProxyUtil and takes the service from requireProxyService.
 * Requests go out through the service's OkHttp interceptor or its generic request helper, and the
 * endpoint echoes each request back so a test can check what arrived.
 */
package app.util2

import app.recipe.ui.BaseRecipeApplication
import com.sun.net.httpserver.HttpServer
import com.telriro.proxysdk.ProxyService
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import proxyserver.ProxyServer

/**
 * A sandbox of its own (instrumentedPackages differs): ProxyUtil bootstraps once per class loader,
 * with the configuration of that moment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProxyTestApp::class, instrumentedPackages = ["app.util2.ProxyUtil"])
class ProxySdkTest {
    companion object {
        /** The far end of a proxied call: answers with the method and path it got. */
        private val endpoint = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every path is served, and the body echoes the method and URI. For example, a GET of
            // /recipes?q=soup gets the body GET /recipes?q=soup.
            createContext("/") { ex ->
                val body = if (ex.requestMethod == "HEAD") ByteArray(0) else "${ex.requestMethod} ${ex.requestURI}".toByteArray()
                // A length of -1 tells HttpServer that no body follows, which is what a HEAD reply
                // needs; otherwise the exact length is declared up front.
                ex.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
        }

        @BeforeClass
        @JvmStatic
        fun configure() {
            System.setProperty("api_proxy_url_issuetoken", ProxyServer.issueUrl)
            System.setProperty("api_proxy_url_proxy", ProxyServer.proxyUrl)
            // A non-zero cloud id, since ProxyBootstrapTest shows the bootstrap fails without one.
            System.setProperty("api_proxy_cloud_id", "123456789012")
            endpoint.start()
        }

        @AfterClass
        @JvmStatic
        fun stop() = endpoint.stop(0)
    }

    /**
     * Every test calls this; runBlocking is needed because requireProxyService suspends.
     */
    private fun proxyService(): ProxyService = runBlocking {
        ProxyUtil.initialize(RuntimeEnvironment.getApplication() as BaseRecipeApplication)
        requireProxyService()
    }

    private fun get(path: String): Response =
        OkHttpClient.Builder().addInterceptor(proxyService().provideProxyInterceptor()).build()
            .newCall(Request.Builder().url("http://127.0.0.1:${endpoint.address.port}$path").build()).execute()

    @Test
    fun proxyServiceBootstrapsAgainstStandInProxy() {
        // The service returned by the bootstrap is the SDK's singleton.
        assertSame(ProxyService.getInstance(), proxyService())
    }

    @Test
    fun requestReachesEndpointThroughProxyWithToken() {
        get("/recipes?q=soup").use {
            assertEquals(200, it.code)
            // The echoed body shows that the path and query reached the endpoint unchanged through
            // the proxy.
            assertEquals("GET /recipes?q=soup", it.body!!.string())
        }
    }

    @Test
    fun genericHeadRequestGoesOutWithoutABody() = runBlocking {
        val url = "http://127.0.0.1:${endpoint.address.port}/recipes"
        proxyService().provideGenericModule().genericApiService.makeRequest(url, "HEAD").use { assertEquals(200, it.code) }
    }

    @Test
    fun staleTokenIsReissuedAfter403() {
        get("/first").close()
        // After the first call has obtained a token, the proxy is made to reject it. The second
        // call must still get 200 and its own path back, so the rejected token has to be replaced
        // and the call retried.
        ProxyServer.expireTokens()
        get("/second").use {
            assertEquals(200, it.code)
            assertEquals("GET /second", it.body!!.string())
        }
    }
}
