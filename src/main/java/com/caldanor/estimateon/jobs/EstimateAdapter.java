/*
 * Feeds a RecyclerView list of priced estimates, one data-bound cell per item, with a selection
 * mode in which rows show a checkbox. ListAdapter diffs each submitted list with
 * EstimateDiffCallback. onCreateViewHolder inflates a cell and wires the current click listeners
 * into it. onBindViewHolder pushes the item, the action-mode flag and the item's checked state
 * into the binding. selectedEstimates is shared by all holders and read on every bind, so callers
 * change it or the flag and then rebind rows to show the change.
 */
package com.caldanor.estimateon.jobs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.caldanor.estimateon.data.EstimateModelPricedV1;
import com.caldanor.estimateon.databinding.EstimateCellBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EstimateAdapter extends ListAdapter<EstimateModelPricedV1, EstimateAdapter.ViewHolder> {

    private static final String TAG = "EstimateAdapter";

    public static final Companion Companion = new Companion(null);
    /**
     * Checked state is found with contains, so membership goes by the model's equals, not by id.
     * The list itself is handed out, and edits to it show only when a row is next bound.
     */
    private final ArrayList<EstimateModelPricedV1> selectedEstimates = new ArrayList<>();
    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private boolean isActionMode;

    public EstimateAdapter() {
        super(new EstimateDiffCallback());
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    public final View.OnLongClickListener getLongClickListener() {
        return longClickListener;
    }

    public final ArrayList<EstimateModelPricedV1> getSelectedEstimates() {
        return selectedEstimates;
    }

    public final boolean isActionMode() {
        return isActionMode;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(getCurrentList().get(position), isActionMode);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        EstimateCellBinding binding = EstimateCellBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "EstimateCellBinding.infl\u2026.context), parent, false)");
        return new ViewHolder(binding);
    }

    /**
     * Only stores the flag; rows already on screen keep their old look until they are bound again.
     */
    public final void setActionMode(boolean isActionMode) {
        this.isActionMode = isActionMode;
    }

    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final EstimateCellBinding binding;

        public ViewHolder(EstimateCellBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Both listeners are copied in here, once per holder, so a listener set later reaches
            // only holders created after that.
            this.binding.setClickListener(clickListener);
            this.binding.getRoot().setOnLongClickListener(longClickListener);
            FrameLayout frameLayout = this.binding.estimateCell;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.estimateCell");
            // A null outline provider leaves the cell without an outline, so any elevation draws
            // no shadow for it.
            frameLayout.setOutlineProvider(null);
        }

        private boolean isChecked() {
            CheckBox checkBox = this.binding.checkbox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
            return checkBox.isChecked();
        }

        private void setChecked(boolean newChecked) {
            CheckBox checkBox = this.binding.checkbox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
            checkBox.setChecked(newChecked);
        }

        public final void bind(EstimateModelPricedV1 estimate, boolean isActionMode) {
            binding.setEstimate(estimate);
            binding.setIsActionMode(isActionMode);
            // Checked if the selection holds an equal estimate; e.g. a row whose estimate was
            // selected before it scrolled away is checked again when a reused holder binds it.
            setChecked(CollectionsKt.contains(selectedEstimates, estimate));
            // Applies the new values now instead of on the next frame, so a reused holder never
            // briefly shows the previous row's data.
            binding.executePendingBindings();
        }

        /**
         * Same as the two-argument bind, but the caller supplies the checked state instead of it
         * being looked up in the selection list.
         */
        public final void bind(EstimateModelPricedV1 estimate, boolean isActionMode, boolean isChecked) {
            binding.setEstimate(estimate);
            binding.setIsActionMode(isActionMode);
            setChecked(isChecked);
            binding.executePendingBindings();
        }

    }

    /**
     * Rows match when their ids are equal and are left as is when the whole model is equal. An
     * estimate whose fields change but whose id stays the same is therefore redrawn in place
     * rather than removed and inserted.
     */
    private static final class EstimateDiffCallback extends DiffUtil.ItemCallback<EstimateModelPricedV1> {
        @Override
        public boolean areContentsTheSame(EstimateModelPricedV1 oldItem, EstimateModelPricedV1 newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(EstimateModelPricedV1 oldItem, EstimateModelPricedV1 newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
