/*
 * Base addresses for the main API and the ad tracker.
 */
package com.veldalio.radio.network

const val API_URL = "https://api.radio.example"
const val AD_TRACKER_URL = "https://adtracker.radio.example"
