package com.caldanor.estimateon.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.h_2;

import com.caldanor.estimateon.data.ProjectType;

import i.z.d.j_2;

/**
 * Row identity comes from getProjectType of both items. Row content comes from the whole items.
 */
final class ProjectTypeDiffCallback extends h_2.d_2<ProjectType> {
    public ProjectTypeDiffCallback() {}

    @Override
    public boolean areItemsTheSame(@NonNull ProjectType oldItem, @NonNull ProjectType newItem) {
        return j_2.a(oldItem.getProjectType(), newItem.getProjectType());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ProjectType oldItem, @NonNull ProjectType newItem) {
        return j_2.a(oldItem, newItem);
    }
}
