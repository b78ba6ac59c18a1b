/*
 * Shows subscription products as a single-choice list of cards. ListAdapter diffs the list content
 * with the callback passed to it. The selection is one static position in Companion, shared by
 * every adapter instance and kept when the adapter is recreated. A click records the clicked
 * position and rebinds every row, and bind then marks only the row at that position as selected
 * and shows its title.
 */
package com.caldanor.estimateon.subscriptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.caldanor.estimateon.data.Subscription;
import com.caldanor.estimateon.databinding.SubscriptionCardBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionAdapter extends ListAdapter<Subscription, RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        /**
         * -1 means no card is selected. The value is a list position, not a product id, so after
         * the list changes the highlight stays on whatever item now sits at that index.
         */
        private static int selectedPosition = -1;

        public final int getSelectedPosition() {
            return selectedPosition;
        }
        public final void setSelectedPosition(int position) {
            selectedPosition = position;
        }
    }

    public final class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        final SubscriptionCardBinding binding;

        public SubscriptionViewHolder(final SubscriptionCardBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            binding.setClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    FrameLayout frameLayout = SubscriptionViewHolder.this.binding.subscriptionCard;
                    Intrinsics.checkNotNullExpressionValue(frameLayout,
                            "subscriptionCard");
                    frameLayout.setSelected(true);
                    Companion.setSelectedPosition(getAdapterPosition());
                    // A full rebind is needed so the card selected before runs bind again and is
                    // drawn unselected. Updating only this row would leave two cards highlighted.
                    SubscriptionAdapter.this.notifyDataSetChanged();
                }
            });
        }

        public final void bind(Subscription subscriptionItem, int position) {

            binding.setSubscription(subscriptionItem);

            if (position == Companion.getSelectedPosition()) {
                FrameLayout frameLayout = binding.subscriptionCard;
                Intrinsics.checkNotNullExpressionValue(frameLayout,
                        "subscriptionCard");
                frameLayout.setSelected(true);
                TextView textView = binding.subscriptionTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "subscriptionTitle");
                textView.setVisibility(View.VISIBLE);
            } else {
                FrameLayout frameLayout = binding.subscriptionCard;
                Intrinsics.checkNotNullExpressionValue(frameLayout,
                        "subscriptionCard");
                frameLayout.setSelected(false);
                TextView textView = binding.subscriptionTitle;
                Intrinsics.checkNotNullExpressionValue(textView, "subscriptionTitle");
                // INVISIBLE rather than GONE keeps the title's space, so a card has the same
                // height whether or not it is selected.
                textView.setVisibility(View.INVISIBLE);
            }

            // This applies the new subscription to the views at once instead of on the next frame,
            // so a recycled card never shows the previous item's data while it is laid out.
            binding.executePendingBindings();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");

        // The cast below holds because onCreateViewHolder only creates SubscriptionViewHolder.
        Subscription subscription = getItem(position);

        ((SubscriptionViewHolder) holder).bind(subscription, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SubscriptionCardBinding binding = SubscriptionCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding,
                "SubscriptionCardBinding.\u2026.context), parent, false)");
        return new SubscriptionViewHolder(binding);
    }

    public SubscriptionAdapter() {
        // When a new list is submitted, ListAdapter uses this callback to work out the differences
        // on a background thread and updates only the changed rows.
        super(new SubscriptionDiffCallback());
    }
}
