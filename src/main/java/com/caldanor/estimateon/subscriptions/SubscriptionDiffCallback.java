/*
 * Tells the list adapter that two subscriptions are the same product when their product ids match,
 * and that a row needs redrawing when the two objects are not equal.
 */
package com.caldanor.estimateon.subscriptions;

import androidx.recyclerview.widget.DiffUtil;

import com.caldanor.estimateon.data.Subscription;

import kotlin.jvm.internal.Intrinsics;

final class SubscriptionDiffCallback extends DiffUtil.ItemCallback<Subscription> {
    @Override
    public boolean areItemsTheSame(Subscription oldItem, Subscription newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        // The comparison is null-safe, so two null ids also count as the same item.
        return Intrinsics.areEqual(oldItem.getProductId(), newItem.getProductId());
    }

    @Override
    public boolean areContentsTheSame(Subscription oldItem, Subscription newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        return Intrinsics.areEqual(oldItem, newItem);
    }
}
