// Plain stand-in for the OneTrust headless consent SDK's start parameters (see ../OTPublishersHeadlessSDK.kt).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTSdkParams private constructor(val countryCode: String?) {

    class SdkParamsBuilder private constructor() {
        private var countryCode: String? = null

        fun setOTCountryCode(code: String): SdkParamsBuilder = apply { countryCode = code }

        fun build(): OTSdkParams = OTSdkParams(countryCode)

        companion object {
            @JvmStatic
            fun newInstance(): SdkParamsBuilder = SdkParamsBuilder()
        }
    }
}
