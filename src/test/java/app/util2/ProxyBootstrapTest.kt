/*
 * Checks that bootstrapping the proxy with no cloud project number fails. The class hooks remove
 * the api_proxy_cloud_id system property before the test and put back any earlier value
 * afterwards. With the property gone, requireProxyService throws IllegalArgumentException with the
 * zero-number message.
 */
package app.util2

import app.recipe.ui.BaseRecipeApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A sandbox of its own (instrumentedPackages differs): the SDK keeps the first bootstrap of its
 * class loader, and this one must fail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProxyTestApp::class, instrumentedPackages = ["com.telriro.proxysdk"])
class ProxyBootstrapTest {
    companion object {
        private var cloudId: String? = null

        @BeforeClass
        @JvmStatic
        fun noProjectNumber() {
            // clearProperty returns the previous value, or null if none was set; that value is
            // kept here for restore.
            cloudId = System.clearProperty("api_proxy_cloud_id")
        }

        @AfterClass
        @JvmStatic
        fun restore() {
            // If the property was unset at the start, nothing is set back.
            cloudId?.let { System.setProperty("api_proxy_cloud_id", it) }
        }
    }

    @Test
    fun bootstrapWithoutProjectNumberFails() {
        ProxyUtil.initialize(RuntimeEnvironment.getApplication() as BaseRecipeApplication)
        val error = assertThrows(IllegalArgumentException::class.java) { runBlocking { requireProxyService() } }
        assertEquals("cloudProjectNumber must not be zero.", error.message)
    }
}
