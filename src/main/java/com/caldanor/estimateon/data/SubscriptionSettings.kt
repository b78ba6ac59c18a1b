/*
 * Holds subscription state: current and next subscription ids, expiration date, an auto-refresh
 * flag and project counts, where projects created is always set but projects remaining may be
 * null.
 */
package com.caldanor.estimateon.data

data class SubscriptionSettings(
    val subscriptionId: String?,
    val autoRefreshOnExpiration: Boolean,
    val expirationDate: String?,
    val nextSubscriptionId: String?,
    val projectsCreated: Int,
    val projectsRemaining: Int?
)
