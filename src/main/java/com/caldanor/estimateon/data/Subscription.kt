/*
 * Describes a subscription offer by product id, title, project count and price, each kept as a
 * nullable string.
 */
package com.caldanor.estimateon.data

data class Subscription(
    val productId: String?,
    val title: String?,
    val projectCount: String?,
    val price: String?
)
