/*
 * Opens the settings screen from the launcher and checks the five switches and the instruction and
 * FAQ screens. It uses home(), current, idle and app inherited from HomeJobTest. A click changes
 * fragments only after idle runs the transaction, so every helper idles before asserting. Switch
 * values are checked three ways: on screen, in CommonUtils.getDefaultSetting, and again after
 * reopening the screen.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.setting

import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.ui.modules.HomeJobTest
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.LauncherFragment
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.faq.FragmentFAQ
import com.brisavio.turbovpn.hotspotshield.ui.modules.setting.instruction.FragmentInstruction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingJobTest : HomeJobTest() {
    /**
     * The order matches the expected lists and the stored fields compared below.
     */
    private val switches = intArrayOf(R.id.switchAutoConnect, R.id.switchTurnOfOnSleepMode, R.id.switchUnsecuredWifi,
        R.id.switchSecuredWifi, R.id.switchMobileNetwork)

    /**
     * Clicks the launcher's setting icon and returns the settings view, asserting that
     * SettingFragment is now current.
     */
    private fun openSettings(): View {
        (current as LauncherFragment).binding.ivSetting.performClick()
        idle()
        assertTrue(current is SettingFragment)
        return current!!.view!!
    }

    private fun View.checked() = switches.map { findViewById<CompoundButton>(it).isChecked }

    /**
     * Clicks the given back control on this screen and asserts that the launcher is current again.
     */
    private fun View.back(id: Int) {
        findViewById<View>(id).performClick()
        idle()
        assertTrue(current is LauncherFragment)
    }

    @Test
    fun switchesShowAndStoreTheAutoConnectSettings() {
        home()
        var screen = openSettings()
        // By default only the two wifi switches are on.
        assertEquals(listOf(false, false, true, true, false), screen.checked())
        // One click each flips every switch, so the stored values are the defaults inverted.
        for (id in switches) screen.findViewById<View>(id).performClick()
        // As the auto-connect code reads them (auto_connection, screenoff, unsecured_wifi, secured_wifi, mobile_network)
        val stored = CommonUtils.getDefaultSetting(app)
        assertEquals(listOf(true, true, false, false, true), listOf(stored.autoConnection, stored.turnOffOnSleepMode,
            stored.unsecuredWifiNotify, stored.securedWifiNotify, stored.mobileNetworkNotify).map { it.value })
        screen.back(R.id.ivBack)
        // Reopening builds a new view, so these values come from what was stored, not from the old
        // view.
        screen = openSettings()
        assertEquals(listOf(true, true, false, false, true), screen.checked())
    }

    @Test
    fun instructionPagerAndFaqAnswersOpenAndGoBack() {
        home()
        // The pager shows its page on each visit, from the button or from its row
        for (row in intArrayOf(R.id.btnInstruction, R.id.lnInstruction)) {
            openSettings().findViewById<View>(row).performClick()
            idle()
            val screen = (current as FragmentInstruction).view!!
            // The pager and its indicator each have one child.
            assertEquals(1, screen.findViewById<ViewPager>(R.id.mViewPagerInstruction).childCount)
            assertEquals(1, screen.findViewById<ViewGroup>(R.id.indicator).childCount)
            screen.back(R.id.img_back_fr_instruction)
        }

        openSettings().findViewById<View>(R.id.lnFaq).performClick()
        idle()
        val faq = (current as FragmentFAQ).view!!
        // The FAQ's views are numbered 1 to 5, so their ids are looked up by name.
        fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
        for (i in 1..5) {
            val answer = faq.findViewById<View>(id("txtDown$i"))
            val arrow = faq.findViewById<ImageView>(id("imgDown$i"))
            // Expanding an answer shows it and swaps the arrow to ic_top; clicking the arrow hides
            // it again and swaps back to ic_down_menu.
            faq.findViewById<View>(id("mButtonDown$i")).performClick()
            assertEquals(View.VISIBLE, answer.visibility)
            assertEquals(R.drawable.ic_top, shadowOf(arrow.drawable).createdFromResId)
            arrow.performClick()
            assertEquals(View.GONE, answer.visibility)
            assertEquals(R.drawable.ic_down_menu, shadowOf(arrow.drawable).createdFromResId)
        }
        faq.back(R.id.img_back_fr_faq)
    }
}
