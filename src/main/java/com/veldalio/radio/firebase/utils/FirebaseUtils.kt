/*
 * Adds a suspending one-shot read to DatabaseReference: it registers a single-value listener and
 * suspends until that listener delivers either a snapshot or a database error. Data resumes the
 * coroutine with the snapshot cast to T, an error resumes it with an exception, and cancelling the
 * coroutine removes the listener.
 */
package com.veldalio.radio.firebase.utils

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("UNCHECKED_CAST")
suspend fun <T : DataSnapshot?> DatabaseReference.awaitsSingle(onCancellation: ((cause: Throwable) -> Unit)? = null): T {
    return suspendCancellableCoroutine { continuation ->
        //This is the operation which is done asynchronously
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                try {
                    // onCancellation runs if the coroutine is cancelled before this resumed value
                    // reaches it.
                    continuation.resume(snapshot as T, onCancellation)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onCancelled(error: DatabaseError) {
                continuation.resumeWithException(error.toException())
            }
        }

        //If the coroutine is canceled remove the listener
        continuation.invokeOnCancellation {
            removeEventListener(listener)
        }

        //Listener which is called when the operation completes
        addListenerForSingleValueEvent(listener)
    }
}
