/*
 * Carries only an announcement level as an integer for a user update.
 */
package com.caldanor.estimateon.data

data class UpdateUser(
    val announcementLevel: Int
)
