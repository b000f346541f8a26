/*
 * Drives the change-password screen under Robolectric, typing into its fields and clicking its
 * buttons through the fragment found by tag. Each flow signs in with signIn and openAccount from
 * SignedInTest, then taps the lock icon on the account screen. After a save, the test checks three
 * places: the toast, the "ACCOUNT" preference read back through Gson, and which password
 * FirebaseAuth accepts for the same email. The refusal cases share one helper that writes a
 * preference before the tap and asserts that the screen never opens.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.changepass

import android.view.View
import android.widget.EditText
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import com.brisavio.turbovpn.hotspotshield.ui.MainActivity
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.SignedInTest
import com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model.AccountSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h800dp")
class ChangePasswordFragmentTest : SignedInTest() {
    /**
     * Set by openChangePassword or refusedWith before any helper below reads screen.
     */
    private lateinit var main: MainActivity
    /**
     * Looked up again on every read, so it turns null once the fragment is removed or its view is
     * gone; the helpers below use !! and must only run while the screen is open.
     */
    private val screen get() = main.supportFragmentManager.findFragmentByTag("ChangePasswordFragment")?.view

    private fun visibility(id: Int) = screen!!.findViewById<View>(id).visibility

    /**
     * idle() after setText lets main-looper work queued by the text change run before the next
     * step.
     */
    private fun type(id: Int, text: String) {
        screen!!.findViewById<EditText>(id).setText(text)
        idle()
    }

    private fun click(id: Int) = screen!!.findViewById<View>(id).performClick()

    /**
     * The account is signed in with "oldpass1", the current password that the flows below type in.
     */
    private fun openChangePassword() {
        signIn("carl@example.com", "oldpass1", AccountSignIn(System.currentTimeMillis()))
        main = openAccount()
        accountFragment(main)!!.view!!.findViewById<View>(R.id.mImgLocked).performClick()
        waitUntil("change password screen") { screen != null }
    }

    /**
     * Parses the JSON kept under "ACCOUNT" and returns its pass field; an empty stored value would
     * make fromJson yield null, and the .pass access would then throw.
     */
    private fun storedPass() = Gson().fromJson(PrefUtils.getInstance(app).getString("ACCOUNT", ""), AccountSignIn::class.java).pass

    /**
     * Reads isSuccessful straight off the returned task, without waiting on it.
     */
    private fun authAccepts(pass: String) = FirebaseAuth.getInstance().signInWithEmailAndPassword("carl@example.com", pass).isSuccessful

    @Test
    fun changesThePasswordThroughAuthAndStoresIt() {
        openChangePassword()
        type(R.id.mEditChangeCurrentPassword, "oldpass1")
        // Next reveals the new-password section only when the current password matches, which the
        // following assertion checks.
        click(R.id.mButtonNext)
        assertEquals(View.VISIBLE, visibility(R.id.mNewPassword))
        type(R.id.mEditChangeNewPassword, "newpass2")
        type(R.id.mEditChangeConfirmPassword, "newpass2")
        click(R.id.mButtonSave)
        // A successful save leaves this screen and lands on the launcher, not on the account
        // screen.
        waitUntil("back home") { screen == null && main.launcherFragment?.view != null }
        assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertTrue(AccountSignIn.checkPass("newpass2", storedPass()))
        // The stored JSON never holds the new password as plain text, yet checkPass still matches
        // it, so pass keeps a derived form.
        assertFalse(PrefUtils.getInstance(app).getString("ACCOUNT", "")!!.contains("newpass2"))
        assertTrue(authAccepts("newpass2"))
        assertFalse(authAccepts("oldpass1"))
    }

    @Test
    fun wrongCurrentPasswordBadNewPasswordsAndFailedReauthenticationAreRefused() {
        openChangePassword()
        // A wrong current password shows the error row and keeps the new-password section hidden.
        type(R.id.mEditChangeCurrentPassword, "wrong99")
        click(R.id.mButtonNext)
        assertEquals(View.VISIBLE, visibility(R.id.lnl_error_current_pass))
        assertEquals(View.GONE, visibility(R.id.mNewPassword))

        type(R.id.mEditChangeCurrentPassword, "oldpass1")
        click(R.id.mButtonNext)
        // "ab c1" is refused by the new-password check alone, which shows textError before any
        // confirmation is compared.
        type(R.id.mEditChangeNewPassword, "ab c1")
        click(R.id.mButtonSave)
        assertEquals(View.VISIBLE, visibility(R.id.textError))
        type(R.id.mEditChangeNewPassword, "newpass2")
        // A valid new password clears textError, but a confirmation that differs shows
        // text_error_config instead.
        type(R.id.mEditChangeConfirmPassword, "newpass3")
        click(R.id.mButtonSave)
        assertEquals(View.GONE, visibility(R.id.textError))
        assertEquals(View.VISIBLE, visibility(R.id.text_error_config))

        // The password was changed on another device: the current one typed here no longer re-authenticates.
        FirebaseAuth.getInstance().currentUser!!.updatePassword("elsewhere1")
        // Now both fields agree and only re-authentication with "oldpass1" fails, so the result is
        // the change_fail toast, a hidden spinner, an unchanged stored pass and the password set
        // elsewhere still accepted.
        type(R.id.mEditChangeConfirmPassword, "newpass2")
        click(R.id.mButtonSave)
        waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.change_fail) }
        assertEquals(View.GONE, visibility(R.id.loadingChangePassword))
        assertTrue(AccountSignIn.checkPass("oldpass1", storedPass()))
        assertTrue(authAccepts("elsewhere1"))
    }

    @Test
    fun googleAccountHasNoPasswordToChange() {
        assertEquals("Please sign in with app's account", refusedWith("IS_SIGN_IN_GG", "GG"))
    }

    /** A signed-in user whose preference [key] holds [value] taps change password; the screen stays shut and this toast is shown. */
    private fun refusedWith(key: String, value: String): String? {
        signIn("carl@example.com", "oldpass1", AccountSignIn(System.currentTimeMillis()))
        // Written after signIn, so it overrides what signIn stored: "ACCOUNT" set to "" leaves no
        // stored account, and the Google test sets "IS_SIGN_IN_GG" to "GG".
        PrefUtils.getInstance(app).putString(key, value)
        main = openAccount()
        accountFragment(main)!!.view!!.findViewById<View>(R.id.mImgLocked).performClick()
        // Draining the main looper gives a screen that would open its chance to appear before the
        // null check.
        idle()
        assertNull(screen)
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun leavingWhileThePasswordChangeIsPendingKeepsTheChange() {
        openChangePassword()
        type(R.id.mEditChangeCurrentPassword, "oldpass1")
        click(R.id.mButtonNext)
        type(R.id.mEditChangeNewPassword, "newpass2")
        type(R.id.mEditChangeConfirmPassword, "newpass2")
        click(R.id.mButtonSave)
        // Back is pressed right after Save, while the change is still pending; the checks below
        // show the change is still stored and accepted by auth.
        main.onBackPressed()
        waitUntil("account screen") { screen == null && accountFragment(main)?.view != null }
        // The extra idle lets pending work finish once the account screen is back.
        idle()
        assertTrue(AccountSignIn.checkPass("newpass2", storedPass()))
        assertTrue(authAccepts("newpass2"))
    }

    @Test
    fun noStoredAccountAsksToSignIn() {
        assertEquals(app.getString(R.string.please_login_your_acc), refusedWith("ACCOUNT", ""))
    }
}
