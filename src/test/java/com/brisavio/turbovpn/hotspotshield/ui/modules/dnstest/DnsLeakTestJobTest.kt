/*
 * Opens the DNS leak test from the home screen that HomeJobTest builds, checks the WebView's last
 * loaded address and its JavaScript setting, then returns to the launcher through the toolbar.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.dnstest

import android.view.ViewGroup
import android.webkit.WebView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ui.modules.HomeJobTest
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DnsLeakTestJobTest : HomeJobTest() {

    @Test
    fun loadsTheLeakTestPageAndGoesBackHome() {
        home().binding.llDnsLeakTest.performClick()
        idle()
        val screen = (current as DnsLeakTestFragment).view!!
        val web = screen.findViewById<WebView>(R.id.web_view)
        // Only the https scheme and the "leak-test" substring are checked, not the full address.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://") && shadowOf(web).lastLoadedUrl.contains("leak-test"))
        assertTrue(web.settings.javaScriptEnabled)
        // The toolbar's first child serves as its back button here.
        screen.findViewById<ViewGroup>(R.id.tbDnsLeakTest).getChildAt(0).performClick()
        idle()
        assertTrue(current is LauncherFragment)
    }
}
