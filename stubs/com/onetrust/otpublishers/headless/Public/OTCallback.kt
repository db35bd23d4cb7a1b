// Plain stand-in for the OneTrust headless consent SDK's start callback (see OTPublishersHeadlessSDK.kt).
package com.onetrust.otpublishers.headless.Public

import com.onetrust.otpublishers.headless.Public.Response.OTResponse

interface OTCallback {
    fun onSuccess(otSuccessResponse: OTResponse)

    fun onFailure(otErrorResponse: OTResponse)
}
