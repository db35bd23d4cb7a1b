// Plain stand-in for the OneTrust headless consent SDK's response (see ../OTPublishersHeadlessSDK.kt).
package com.onetrust.otpublishers.headless.Public.Response

class OTResponse(val responseType: String, val responseCode: Int, val responseMessage: String, val responseData: String?)
