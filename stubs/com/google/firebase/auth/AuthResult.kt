// Stands in for Firebase Authentication's AuthResult: the result of a sign-in or sign-up task of
// the FirebaseAuth stand-in.
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser)
