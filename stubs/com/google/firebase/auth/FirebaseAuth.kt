// Stands in for Firebase Authentication (a sign-in service that can't be had here): accounts are
// kept on this device, in the app's shared preferences, with the signed-in user. Mails are not
// sent: a verification mail marks the address verified, as if its link had been followed.
package com.google.firebase.auth

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

class FirebaseAuth private constructor(private val app: FirebaseApp) {
    internal class Account(val uid: String, val email: String, var password: String?, var verified: Boolean)

    private val prefs = app.applicationContext.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE)

    val currentUser: FirebaseUser?
        get() = prefs.getString("current", null)?.let { account(it) }?.let { FirebaseUser(this, it.uid, it.email) }

    val uid: String? get() = currentUser?.uid

    /**
     * The task comes back already complete and no server is asked, unlike Firebase, whose task
     * completes later, after a network call.
     */
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> = when {
        !email.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) -> failed("The email address is badly formatted.")
        accounts().containsKey(email.lowercase()) -> failed("The email address is already in use by another account.")
        password.length < 6 -> failed("The given password is invalid. Password should be at least 6 characters.")
        else -> signedIn(Account(UUID.randomUUID().toString().replace("-", ""), email, password, false).also { save(it) })
    }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts()[email.lowercase()] ?: return failed(NO_USER)
        if (account.password != password) return failed(WRONG_PASSWORD)
        return signedIn(account)
    }

    /** An email credential signs in with its password; a Google one signs in, or first signs up, the address its ID token names. */
    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val email = credential.email ?: return failed("The supplied auth credential is malformed.")
        if (credential.password != null) return signInWithEmailAndPassword(email, credential.password)
        // Nothing verifies the credential here before the sign-in, unlike Firebase, which checks a
        // Google credential with its servers first.
        val account = accounts()[email.lowercase()]
            ?: Account(UUID.randomUUID().toString().replace("-", ""), email, null, true).also { save(it) }
        return signedIn(account)
    }

    fun signOut() {
        prefs.edit().remove("current").apply()
    }

    fun sendPasswordResetEmail(email: String): Task<Void> {
        if (!accounts().containsKey(email.lowercase())) return failed(NO_USER)
        Log.i(TAG, "Password reset mail for $email")
        return Tasks.forResult(null)
    }

    internal fun account(uid: String) = accounts().values.firstOrNull { it.uid == uid }

    internal fun save(account: Account) {
        val all = accounts()
        all[account.email.lowercase()] = account
        prefs.edit().putString("accounts", Gson().toJson(all)).apply()
    }

    internal fun remove(account: Account) {
        val all = accounts()
        all.remove(account.email.lowercase())
        prefs.edit().putString("accounts", Gson().toJson(all)).remove("current").apply()
    }

    private fun accounts(): MutableMap<String, Account> =
        Gson().fromJson(prefs.getString("accounts", "{}"), object : TypeToken<MutableMap<String, Account>>() {}.type)

    private fun signedIn(account: Account): Task<AuthResult> {
        prefs.edit().putString("current", account.uid).apply()
        return Tasks.forResult(AuthResult(FirebaseUser(this, account.uid, account.email)))
    }

    companion object {
        private const val TAG = "FirebaseAuth"
        internal const val NO_USER = "There is no user record corresponding to this identifier."
        internal const val WRONG_PASSWORD = "The password is invalid or the user does not have a password."
        private var instance: FirebaseAuth? = null

        /**
         * Failed tasks carry a plain Exception with Firebase's message text, unlike Firebase,
         * whose tasks fail with FirebaseAuthException subclasses such as
         * FirebaseAuthUserCollisionException.
         */
        internal fun <T> failed(message: String): Task<T> = Tasks.forException(Exception(message))

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseAuth {
            val app = FirebaseApp.getInstance()
            if (instance?.app !== app) instance = FirebaseAuth(app)
            return instance!!
        }
    }
}
