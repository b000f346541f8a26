package com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount

/**
 * The backend's account of a Firebase uid with its registered devices (GET accounts/{uid}, and
 * the answer of PUT accounts).
 */
class Account(
    var uid: String = "",
    var devices: List<Device> = ArrayList(),
    var id: String? = null,
    var packageName: String? = null
)
