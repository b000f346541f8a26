/*
 * Holds an optional signed-in account and an optional device account, both null by default.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model

import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account

data class SignInData(
    var signInAccount: AccountSignIn? = null,
    var deviceAccount: Account? = null
)
