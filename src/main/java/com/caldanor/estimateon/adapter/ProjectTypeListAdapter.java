package com.caldanor.estimateon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n;

import com.caldanor.estimateon.data.ProjectType;
import com.caldanor.estimateon.databinding.ProjectListItemBinding;

import i.z.d.j_2;

/**
 * Every row shares the single click listener passed in here. List changes are diffed with
 * ProjectTypeDiffCallback.
 */
public final class ProjectTypeListAdapter extends n<ProjectType, RecyclerView.d0> {
    private final View.OnClickListener clickListener;

    public ProjectTypeListAdapter(View.OnClickListener clickListener) {
        super(new ProjectTypeDiffCallback());
        j_2.e(clickListener, "clickListener");

        this.clickListener = clickListener;
    }

    public final View.OnClickListener getClickListener() {
        return clickListener;
    }


    public final class ProjectTypeViewHolder extends RecyclerView.d0 {
        private final ProjectListItemBinding binding;

        public ProjectTypeViewHolder(ProjectListItemBinding binding) {
            super(binding.getRoot());
            j_2.e(binding, "binding");

            this.binding = binding;
            // The listener is attached once, when the holder is created, not on each bind.
            // Recycled rows therefore keep it.
            binding.setClickListener(getClickListener());
        }

        public final void bind(ProjectType projectType) {
            j_2.e(projectType, "projectType");

            ProjectListItemBinding binding = this.binding;
            binding.setProject(projectType);
            // Applies the new project right away, so a recycled row does not show its previous
            // item until the next frame.
            binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public RecyclerView.d0 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        j_2.e(parent, "parent");

        ProjectListItemBinding binding = ProjectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        j_2.d(binding, "ProjectListItemBinding.i….context), parent, false)");
        return new ProjectTypeViewHolder(binding);
    }

    public void onBindViewHolder(@NonNull RecyclerView.d0 holder, int position) {
        j_2.e(holder, "holder");

        ProjectType projectType = getItem(position);
        // This cast holds because onCreateViewHolder only ever creates ProjectTypeViewHolder.
        ProjectTypeViewHolder viewHolder = (ProjectTypeViewHolder) holder;
        j_2.d(projectType, "projectType");
        viewHolder.bind(projectType);
    }
}
