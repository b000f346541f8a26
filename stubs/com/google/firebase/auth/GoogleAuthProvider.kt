// Stands in for Firebase Authentication's GoogleAuthProvider: a credential for the FirebaseAuth
// stand-in from a Google ID token, naming the address in the token's "email" claim (none for a
// token that is not one). The token's signature is not checked: there is no Google server here.
package com.google.firebase.auth

import android.util.Base64
import com.google.gson.JsonParser

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential {
        val email = runCatching {
            val payload = Base64.decode(idToken!!.split('.')[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
            JsonParser().parse(String(payload)).asJsonObject.get("email").asString
        }.getOrNull()
        return AuthCredential(email, null)
    }
}
