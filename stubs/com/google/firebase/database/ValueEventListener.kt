// Stands in for Firebase Realtime Database's ValueEventListener: told, on the main thread, the
// value at a DatabaseReference's path.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
