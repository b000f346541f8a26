/*
 * Checks the PAY preference against purchases granted through IabHelper's test hooks, and whether
 * the settings screen carries an ad banner. The first test follows an unpaid start, which should
 * write ONE_KEY and open DialogOneDayActivity. It then grants a monthly subscription and expects
 * PAY, with no banner, once the country list has been opened. The second test builds MainActivity
 * afresh for each owned product and reads the state that the build writes. AppRun.reset runs after
 * each test so the next one starts unpaid.
 */
package com.brisavio.turbovpn.hotspotshield.ads

import android.view.View
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.app
import com.brisavio.turbovpn.hotspotshield.ads.AppRun.pay
import com.brisavio.turbovpn.hotspotshield.ads.screen.DialogOneDayActivity
import com.brisavio.turbovpn.hotspotshield.ads.util.IabHelper
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.databinding.FragmentSettingBinding
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.SettingFragment
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The PAY state ConstantsAds.initSubscription writes from the billing stand-in, and the screens that read it. */
@RunWith(RobolectricTestRunner::class)
class PayStateTest {
    @After
    fun tearDown() = AppRun.reset()

    /**
     * Opens settings and reads the banner container through the fragment's private binding field.
     * It then goes back so the launcher is in front again for the caller. The result is the
     * container's first child, or null when the container is empty.
     */
    private fun MainActivity.settingsBanner(): AdView? {
        findViewById<View>(R.id.ivSetting).performClick()
        AppRun.waitFor { supportFragmentManager.fragments.any { it is SettingFragment && it.isResumed } }
        val settings = supportFragmentManager.fragments.first { it is SettingFragment }
        val binding = SettingFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(settings)
        val rlADS = (binding as FragmentSettingBinding).rlADS
        AppRun.back(this)
        return if (rlADS.childCount == 0) null else rlADS.getChildAt(0) as AdView
    }

    @Test
    fun unpaidStartWritesOneKeyAndScreensShowBannersUntilPaid() {
        val main = AppRun.startMain()
        // PAY is written after the purchase query finishes, so the test waits for any value before
        // comparing it.
        AppRun.waitFor { pay() != null }
        assertEquals("ONE_KEY", pay())
        // The launcher is expected to start the day dialog for an unpaid user; this read also
        // takes that start off the queue.
        assertEquals(DialogOneDayActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("Ad", main.settingsBanner()!!.text)

        // The grant only shows up once purchases are read again; the test opens the country list
        // and waits for PAY to appear.
        IabHelper.grantPurchaseForTest("vpn_premium_month")
        main.findViewById<View>(R.id.rlServerLocation).performClick()
        AppRun.waitFor { pay() == "PAY" }
        AppRun.back(main)
        assertNull(main.settingsBanner())
    }

    @Test
    fun ownedSubscriptionsWritePayOrTrial() {
        for ((sku, state) in listOf("vpn_premium_year_trial" to "TRIAL", "vpn_premium_month" to "PAY")) {
            IabHelper.clearPurchasesForTest()
            IabHelper.grantPurchaseForTest(sku)
            Robolectric.buildActivity(MainActivity::class.java).create()
            AppRun.idle()
            // The product id is the assertion message, so a failure names the pass that broke.
            assertEquals(sku, state, pay())
        }
    }
}
