// Stands in for Firebase Realtime Database's DatabaseError, the type ValueEventListener.onCancelled
// takes. The in-memory tree of FirebaseDatabase never cancels a listener.
package com.google.firebase.database

class DatabaseError(val message: String)
