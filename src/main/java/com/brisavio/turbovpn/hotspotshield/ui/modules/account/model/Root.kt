package com.brisavio.turbovpn.hotspotshield.ui.modules.account.model

import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Account

/**
 * GET accounts/{uid} answers with the account itself.
 */
typealias Root = Account
