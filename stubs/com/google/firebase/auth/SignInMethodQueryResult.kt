// Stand-in for Firebase Authentication's sign-in methods of an address (see FirebaseAuth.kt).
package com.google.firebase.auth

class SignInMethodQueryResult internal constructor(val signInMethods: List<String>?)
