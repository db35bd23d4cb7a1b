/*
 * Groups nullable configuration sections and flags; feedRefreshTimeout and searchDelay are
 * strings, so callers must convert them before numeric use.
 */
package com.veldalio.radio.network

data class Settings (
	val auth: Auth?,
	val endpoints: Endpoints?,
	val logging: Logging?,
	val policy: Policy?,
	val channelEndpoints: List<ChannelEndpoints>?,
	val feedRefreshTimeout: String?,
	val searchDelay: String?,
	val showNewAppDisclaimer: Boolean?,
	val showExpiringAppDisclaimer: Boolean?,
	val sponsorColor: String?,
	val enablePollDefaultValue: Boolean?
)
