// Stand-in for Firebase Authentication's id token result (see FirebaseAuth.kt).
package com.google.firebase.auth

class GetTokenResult internal constructor(val token: String?)
