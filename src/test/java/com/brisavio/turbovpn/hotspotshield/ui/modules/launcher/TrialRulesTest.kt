/*
 * Checks AccountUtils' trial rules directly, with no UI: rules() pairs isTrialAccount with
 * isTrialValid for the app context. When signed out, the stored pay value and trial time decide.
 * When an account is set, its start time and premium flag decide, whatever is stored. signOut
 * clears the account after each test so it does not carry into the next.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.launcher

import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.helpers.Constants
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.Jobs.Companion.DAY
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Issue 6: the trial rules the connect and location checks rest on (AccountUtils.isTrialAccount / isTrialValid). */
@RunWith(RobolectricTestRunner::class)
class TrialRulesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()

    @After fun signOut() = AccountUtils.setAccountSignIn(null)

    /** (is a trial, trial still valid) */
    private fun rules() = AccountUtils.isTrialAccount(context) to AccountUtils.isTrialValid(context)

    @Test
    fun signedOutTheStoredPaymentAndTrialTimeDecide() {
        assertEquals(false, rules().first)
        MyPreferenceHelper.setString(context, MyPreferenceHelper.PAY, Constants.TRIAL_PAYMENT)
        // Two days ago is still valid and four days ago is not, so the limit lies between them.
        MyPreferenceHelper.putLongValue(Constants.TRIAL_TIME, now - 2 * DAY, context)
        assertEquals(true to true, rules())
        MyPreferenceHelper.putLongValue(Constants.TRIAL_TIME, now - 4 * DAY, context)
        assertEquals(true to false, rules())
        // A pay value other than TRIAL_PAYMENT is not a trial; validity is then not checked.
        MyPreferenceHelper.setString(context, MyPreferenceHelper.PAY, "ONE_KEY")
        assertEquals(false, rules().first)
    }

    @Test
    fun signedInTheAccountDecidesWhateverIsStored() {
        MyPreferenceHelper.setString(context, MyPreferenceHelper.PAY, Constants.TRIAL_PAYMENT)
        // Stored values alone would say a fresh trial, so each result below comes from the
        // account.
        MyPreferenceHelper.putLongValue(Constants.TRIAL_TIME, now, context)
        AccountUtils.setAccountSignIn(AccountSignIn(now - 2 * DAY))
        assertEquals(true to true, rules())
        AccountUtils.setAccountSignIn(AccountSignIn(now - 4 * DAY))
        assertEquals(true to false, rules())
        // A start time of 0 is not a trial.
        AccountUtils.setAccountSignIn(AccountSignIn(0))
        assertEquals(false, rules().first)
        // A premium account is not a trial, even with a current start time.
        AccountUtils.setAccountSignIn(AccountSignIn(now).apply { isPremium = true })
        assertEquals(false, rules().first)
    }
}
