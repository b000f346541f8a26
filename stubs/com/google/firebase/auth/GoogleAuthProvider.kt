// Stands in for Firebase Authentication's GoogleAuthProvider: a credential for the FirebaseAuth
// stand-in from a Google ID token, naming the address in the token's "email" claim. The token's
// signature is not checked: there is no Google server here to check it against.
package com.google.firebase.auth

import android.util.Base64
import com.google.gson.JsonParser

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        val payload = idToken?.split('.')?.getOrNull(1)
            ?: throw IllegalArgumentException("An ID token is required")
        val claims = JsonParser().parse(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
        return AuthCredential(claims.asJsonObject.get("email").asString, null)
    }
}
