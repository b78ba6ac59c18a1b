/*
 * Carries one recon record: an optional address, file URLs, identity and instance ids, creation
 * and response dates, and a status, all nullable.
 */
package com.caldanor.estimateon.data

data class Recon (
    val id: String?,
    val address: Address?,
    val creationDate: String?,
    val fileUrls: List<String>?,
    val identityId: String?,
    val instanceId: String?,
    val responseDate: String?,
    val status: String?
)
