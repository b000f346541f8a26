package com.brisavio.turbovpn.hotspotshield.ui.modules.signin.model

import android.databinding.ObservableField
import android.text.Editable
import android.text.TextWatcher

/**
 * Form model of the sign-in, sign-up, reset and change-password screens. The bindings show the
 * fields; the watchers copy what is typed back into them.
 */
class User {
    var email = ObservableField<String>()
    var password = ObservableField<String>()

    val watcherEmail: TextWatcher = textWatcher { email.set(it) }
    val watcherPassword: TextWatcher = textWatcher { password.set(it) }

    private fun textWatcher(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onText(s?.toString() ?: "")
        }
    }
}
