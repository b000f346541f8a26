// Stands in for Firebase Authentication's AuthCredential, as made by EmailAuthProvider and
// GoogleAuthProvider: the address it names and, for an email credential, its password.
package com.google.firebase.auth

class AuthCredential internal constructor(internal val email: String?, internal val password: String?)
