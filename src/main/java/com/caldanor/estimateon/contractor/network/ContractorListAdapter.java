/*
 * Shows contractors in a RecyclerView, with extra rows that depend on flags set by the caller. An
 * empty list shows one row: an add-contractor prompt, or a placeholder partner row when
 * displayBuildZoom is on. With items and displayBuildZoom on, row 0 is that partner entry and the
 * contractors follow, shifted by one. All binding happens in the payload-aware onBindViewHolder,
 * which also toggles a row's checkbox when the payload names that row's position. The flags are
 * plain fields read during binding, so a change shows only in rows bound afterwards.
 */
package com.caldanor.estimateon.contractor.network;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Contractor;
import com.caldanor.estimateon.databinding.AddContractorListItemBinding;
import com.caldanor.estimateon.databinding.ContractorNetworkListItemBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ContractorListAdapter extends ListAdapter<Contractor,
        RecyclerView.ViewHolder> {
    /**
     * Returned only for the single row shown when the list is empty and displayBuildZoom is off.
     * That row gets an AddContractorViewHolder, which onBindViewHolder does not bind.
     */
    public static final int VIEW_TYPE_ADD_CONTRACTOR = 1;
    public static final int VIEW_TYPE_CONTRACTOR = 0;

    public static final Companion Companion = new Companion(null);
    private boolean actionMode;
    /**
     * When true, full binds use list positions directly and clear the checkbox. When false, they
     * apply the BuildZoom shift, force action mode off and give the name the bust icon.
     */
    private boolean canAddContractor;

    private boolean displayBuildZoom;
    /**
     * Only picks the placeholder name: ServiceMaster when true, BuildZoom when false.
     */
    private boolean isCanadaAddress;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    public ContractorListAdapter() {
        super(new ContractorDiffCallback());
    }

    public final boolean getActionMode() {
        return actionMode;
    }

    public final boolean getCanAddContractor() {
        return canAddContractor;
    }

    public final boolean getDisplayBuildZoom() {
        return displayBuildZoom;
    }

    /**
     * Example: 3 contractors give 3 rows, or 4 with displayBuildZoom on; an empty list gives 1 row
     * whatever the flag.
     */
    @Override
    public int getItemCount() {
        Collection<Contractor> contractorList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(contractorList, "currentList");
        if (!contractorList.isEmpty()) {
            if (displayBuildZoom)
                return getCurrentList().size() + 1;
            else
                return getCurrentList().size();
        } else {
            return 1;
        }
    }

    /**
     * The type depends on the list as a whole, not on position. Every row is VIEW_TYPE_CONTRACTOR
     * except when the list is empty and displayBuildZoom is off.
     */
    @Override
    public int getItemViewType(int position) {
        Collection<Contractor> contractorList = getCurrentList();
        int listEmpty;
        if (contractorList != null) {
            listEmpty = !contractorList.isEmpty() ? 0 : 1;
        } else {
            listEmpty = 1;
        }
        return listEmpty == 1 && !displayBuildZoom ? VIEW_TYPE_ADD_CONTRACTOR : VIEW_TYPE_CONTRACTOR;
    }

    public final View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public final View.OnLongClickListener getOnLongClickListener() {
        return onLongClickListener;
    }

    public final boolean isCanadaAddress() {
        return isCanadaAddress;
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does the binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The view type is stored as the row's tag and the adapter's listeners are attached to
        // every row. The shared listeners receive the view and can read that tag.
        holder.itemView.setTag(getItemViewType(position));
        holder.itemView.setOnClickListener(onClickListener);
        holder.itemView.setOnLongClickListener(onLongClickListener);
        // Only contractor rows are bound. A payload whose first element is an Integer equal to
        // this position flips the checkbox: payload [2] at position 2 inverts row 2's current
        // check. Any other payload rebinds the item and action mode without touching the checkbox.
        // Payload binds read getCurrentList() at the raw position, without the BuildZoom shift.
        if (holder instanceof ViewHolder) {
            if (payloads.isEmpty()) {
                if (canAddContractor) {
                    ((ViewHolder) holder).bind(getCurrentList().get(position), actionMode, false);
                } else {
                    // With BuildZoom shown, row 0 is the partner entry and the list items are shifted by one
                    Contractor contractor = displayBuildZoom && position == 0 ? (isCanadaAddress ? new Contractor(null, null, "ServiceMaster", null, null, null, null, null) : new Contractor(null, null, "BuildZoom", null, null, null, null, null)) : displayBuildZoom ? getCurrentList().get(position - 1) : getCurrentList().get(position);
                    ((ViewHolder) holder).bind(contractor, false);
                }
            } else if (payloads.get(0) instanceof Integer && position == (Integer) payloads.get(0)) {
                ((ViewHolder) holder).bind(getCurrentList().get(position), actionMode, !((ViewHolder) holder).getBinding().itemCheckbox.isChecked());
            } else {
                ((ViewHolder) holder).bind(getCurrentList().get(position), actionMode);
            }
        }
    }

    /**
     * Inflates the layout that matches getItemViewType; every type other than
     * VIEW_TYPE_ADD_CONTRACTOR gets a contractor ViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE_ADD_CONTRACTOR) {
            AddContractorListItemBinding itemBinding = AddContractorListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "AddContractorListItemBin\u2026.context), parent, false)");
            viewHolder = new AddContractorViewHolder(itemBinding);
        } else {
            ContractorNetworkListItemBinding itemBinding = ContractorNetworkListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "ContractorNetworkListIte\u2026.context), parent, false)");
            viewHolder = new ViewHolder(itemBinding);
        }

        return viewHolder;
    }

    public final void setActionMode(boolean actionMode) {
        this.actionMode = actionMode;
    }

    public final void setCanAddContractor(boolean canAddContractor) {
        this.canAddContractor = canAddContractor;
    }

    public final void setCanadaAddress(boolean isCanadaAddress) {
        this.isCanadaAddress = isCanadaAddress;
    }

    public final void setDisplayBuildZoom(boolean displayBuildZoom) {
        this.displayBuildZoom = displayBuildZoom;
    }

    public final void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public final void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /**
     * Rows are matched on getId() values and their contents on whole Contractor objects, both
     * compared through Intrinsics.areEqual.
     */
    private static final class ContractorDiffCallback extends DiffUtil.ItemCallback<Contractor> {

        public ContractorDiffCallback() {
            super();
        }

        @Override
        public boolean areContentsTheSame(Contractor oldItem, Contractor newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Contractor oldItem, Contractor newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
        }
    }

    /**
     * Holds the add-contractor layout. It has no bind method, so the row shows what the layout
     * defines, plus the tag and listeners set in onBindViewHolder.
     */
    public final class AddContractorViewHolder extends RecyclerView.ViewHolder {
        private final AddContractorListItemBinding binding;

        public AddContractorViewHolder(AddContractorListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final AddContractorListItemBinding getBinding() {
            return binding;
        }
    }


    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ContractorNetworkListItemBinding binding;

        public ViewHolder(ContractorNetworkListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            CheckBox checkBox = binding.itemCheckbox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "binding.itemCheckbox");
            // A new holder starts unchecked; later checkbox state comes only from the
            // three-argument bind.
            checkBox.setChecked(false);
        }


        /**
         * Leaves the checkbox as it is. When the adapter cannot add contractors, the name gets the
         * bust icon at its start, and nothing here removes it. executePendingBindings applies the
         * data-binding variables right away rather than on the next frame.
         */
        public final void bind(Contractor item, boolean actionMode) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setContractor(item);
            binding.setIsActionMode(actionMode);
            if (!ContractorListAdapter.this.getCanAddContractor()) {
                binding.contractorName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_bust, 0, 0, 0);
            }

            binding.executePendingBindings();
        }

        /**
         * Same as the two-argument bind, but sets the checkbox explicitly and never touches the
         * name's icon.
         */
        public final void bind(Contractor item, boolean actionMode, boolean isChecked) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setContractor(item);
            binding.setIsActionMode(actionMode);
            CheckBox checkBox = binding.itemCheckbox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "itemCheckbox");
            checkBox.setChecked(isChecked);
            binding.executePendingBindings();
        }

        public final ContractorNetworkListItemBinding getBinding() {
            return binding;
        }
    }
}
