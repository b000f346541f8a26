// Stands in for Firebase Authentication's EmailAuthProvider: an email and password credential
// for the FirebaseAuth stand-in.
package com.google.firebase.auth

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String) = AuthCredential(email, password)
}
