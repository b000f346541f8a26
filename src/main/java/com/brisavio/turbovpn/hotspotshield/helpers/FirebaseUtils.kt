/*
 * Lazily created single holder that hands out the root database reference and the signed-in user's
 * id. Both are read fresh from the Firebase singletons on every access rather than cached.
 */
package com.brisavio.turbovpn.hotspotshield.helpers

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class FirebaseUtils {
    val baseRef: DatabaseReference get() = FirebaseDatabase.getInstance().reference

    /**
     * Null when no user is signed in.
     */
    val currentUserId: String? get() = FirebaseAuth.getInstance().currentUser?.uid

    companion object {
        private var instance: FirebaseUtils? = null

        fun getInstance(): FirebaseUtils {
            if (instance == null) {
                instance = FirebaseUtils()
            }
            return instance!!
        }
    }
}
