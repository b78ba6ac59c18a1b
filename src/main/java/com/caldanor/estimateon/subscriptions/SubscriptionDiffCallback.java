package com.caldanor.estimateon.subscriptions;

import androidx.recyclerview.widget.h_2;

import com.caldanor.estimateon.data.Subscription;

import i.z.d.j_2;

/**
 * Row identity depends on the product ids alone; whole subscriptions are compared only for content
 * changes.
 */
final class SubscriptionDiffCallback extends h_2.d_2<Subscription> {
    @Override
    public boolean areItemsTheSame(Subscription oldItem, Subscription newItem) {
        j_2.e(oldItem, "oldItem");
        j_2.e(newItem, "newItem");

        return j_2.a(oldItem.getProductId(), newItem.getProductId());
    }

    @Override
    public boolean areContentsTheSame(Subscription oldItem, Subscription newItem) {
        j_2.e(oldItem, "oldItem");
        j_2.e(newItem, "newItem");

        return j_2.a(oldItem, newItem);
    }
}
