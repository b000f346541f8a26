package com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount

/**
 * Body of PUT accounts: the account to create or update, and the device to register with it.
 */
class AccountDTO(
    var account: Account,
    var device: Device? = null
)
