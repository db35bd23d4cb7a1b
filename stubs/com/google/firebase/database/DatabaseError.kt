// Small working replacement for the Firebase Realtime Database's error (see FirebaseDatabase.kt).
package com.google.firebase.database

class DatabaseError internal constructor(val code: Int, val message: String) {
    fun toException(): DatabaseException = DatabaseException(message)
}

class DatabaseException(message: String) : RuntimeException(message)
