/*
 * Tells DiffUtil how two ProjectType lists differ. Two items are the same entry when their
 * getProjectType values are equal, and unchanged when the whole objects are equal. This way an
 * edited item of the same type is redrawn in place instead of being removed and reinserted.
 */
package com.caldanor.estimateon.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.caldanor.estimateon.data.ProjectType;

import kotlin.jvm.internal.Intrinsics;

final class ProjectTypeDiffCallback extends DiffUtil.ItemCallback<ProjectType> {
    public ProjectTypeDiffCallback() {}

    @Override
    public boolean areItemsTheSame(@NonNull ProjectType oldItem, @NonNull ProjectType newItem) {
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals.
        return Intrinsics.areEqual(oldItem.getProjectType(), newItem.getProjectType());
    }

    @Override
    public boolean areContentsTheSame(@NonNull ProjectType oldItem, @NonNull ProjectType newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
