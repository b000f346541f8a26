// Stands in for Firebase Authentication's FirebaseUser: a signed-in account of the FirebaseAuth
// stand-in, read from and written to the accounts it keeps on this device.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(private val auth: FirebaseAuth, val uid: String, val email: String?) {
    val isEmailVerified: Boolean get() = auth.account(uid)?.verified == true

    /** No mail leaves this device: the address counts as verified, as if the mail's link had been followed. */
    fun sendEmailVerification(): Task<Void> = update { it.verified = true }

    /** Succeeds when the credential names this user and, for an email credential, its password. */
    fun reauthenticate(credential: AuthCredential): Task<Void> {
        val account = auth.account(uid) ?: return FirebaseAuth.failed(FirebaseAuth.NO_USER)
        if (!credential.email.equals(account.email, true)) return FirebaseAuth.failed("The credential is for another user.")
        if (credential.password != null && credential.password != account.password) return FirebaseAuth.failed(FirebaseAuth.WRONG_PASSWORD)
        return Tasks.forResult(null)
    }

    fun updatePassword(password: String): Task<Void> {
        if (password.length < 6) return FirebaseAuth.failed("The given password is invalid. Password should be at least 6 characters.")
        return update { it.password = password }
    }

    /** Removes this account from the device and signs it out, as deleting a Firebase user does. */
    fun delete(): Task<Void> {
        val account = auth.account(uid) ?: return FirebaseAuth.failed(FirebaseAuth.NO_USER)
        auth.remove(account)
        return Tasks.forResult(null)
    }

    private fun update(change: (FirebaseAuth.Account) -> Unit): Task<Void> {
        val account = auth.account(uid) ?: return FirebaseAuth.failed(FirebaseAuth.NO_USER)
        change(account)
        auth.save(account)
        return Tasks.forResult(null)
    }
}
