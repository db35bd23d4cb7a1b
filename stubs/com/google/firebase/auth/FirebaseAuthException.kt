// Stand-in for Firebase Authentication's failure (see FirebaseAuth.kt): errorCode tells the causes apart
// (ERROR_WRONG_PASSWORD, ERROR_USER_NOT_FOUND, ERROR_EMAIL_ALREADY_IN_USE, ...).
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
