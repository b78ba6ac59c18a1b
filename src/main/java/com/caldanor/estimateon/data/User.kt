/*
 * Models a user account with ids, name, email, last login, a super-user flag, optional
 * subscription and instance settings, and project and announcement counts.
 */
package com.caldanor.estimateon.data

data class User(
    val id: String?,
    val identityId: String?,
    val name: String?,
    var emailAddress: String?,
    val lastLogin: String?,
    var isSuperUser: Boolean?,
    var subscription: SubscriptionSettings?,
    var instance: InstanceSettings?,
    val projectCount: Int,
    val announcementLevel: Int
)
