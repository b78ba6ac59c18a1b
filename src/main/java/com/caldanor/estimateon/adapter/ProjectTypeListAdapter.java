/*
 * Binds a list of ProjectType to RecyclerView rows through the ProjectListItemBinding data
 * binding. Lists are submitted through ListAdapter, which uses ProjectTypeDiffCallback to work out
 * item changes. onCreateViewHolder inflates a binding and wraps it in a ProjectTypeViewHolder,
 * which sets the shared click listener once. onBindViewHolder then fetches the item at the
 * position and pushes it into that binding.
 */
package com.caldanor.estimateon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import com.caldanor.estimateon.data.ProjectType;
import com.caldanor.estimateon.databinding.ProjectListItemBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectTypeListAdapter extends ListAdapter<ProjectType, RecyclerView.ViewHolder> {
    /**
     * One listener shared by every row. It is handed to each binding when the holder is created,
     * not on every bind.
     */
    private final View.OnClickListener clickListener;

    public ProjectTypeListAdapter(View.OnClickListener clickListener) {
        super(new ProjectTypeDiffCallback());
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");

        this.clickListener = clickListener;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }


    public final class ProjectTypeViewHolder extends RecyclerView.ViewHolder {
        private final ProjectListItemBinding binding;

        public ProjectTypeViewHolder(ProjectListItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
            // Set once per holder. Rebinding changes only the project, so recycled holders keep
            // this listener.
            binding.setClickListener(getClickListener());
        }

        public final void bind(ProjectType projectType) {
            Intrinsics.checkNotNullParameter(projectType, "projectType");

            binding.setProject(projectType);
            // Applies the new project right away rather than on the next frame, so a recycled row
            // does not briefly show its previous item.
            binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ProjectListItemBinding binding = ProjectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ProjectListItemBinding.i….context), parent, false)");
        return new ProjectTypeViewHolder(binding);
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        ProjectType projectType = getItem(position);
        // The cast holds because onCreateViewHolder only ever creates ProjectTypeViewHolder,
        // whatever the viewType.
        ProjectTypeViewHolder viewHolder = (ProjectTypeViewHolder) holder;
        Intrinsics.checkNotNullExpressionValue(projectType, "projectType");
        viewHolder.bind(projectType);
    }
}
