/*
 * Implements the project list item binding, keeping the two variables in sync with the views
 * through a long of dirty bits. Bit 0x1 marks the click listener, 0x2 the project, and 0x4 a full
 * invalidation. Each setter sets its bit and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock, and applies only the view updates whose mask matches. The
 * constructor calls invalidateAll, so the first pass fills every view.
 */
package com.caldanor.estimateon.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caldanor.estimateon.data.ProjectType;

public class ProjectListItemBindingImpl extends ProjectListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Null means no view is looked up by id alone; all four slots filled by mapBindings are views
    // that take bound values.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so a pass that runs before any setter still counts as pending.
   */
  private long mDirtyFlags = -1L;

  public ProjectListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for 4 slots, one for the root ConstraintLayout and one for each of the
    // three bound views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ProjectListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order is fixed by the layout: 3 is the description, 1 the image, 2 the title and 0
    // the root.
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the view tags left by the layout so they don't hold stale binding data.
    this.mboundView0.setTag(null);
    this.projectTypeDescription.setTag(null);
    this.projectTypeImage.setTag(null);
    this.projectTypeTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x4 alone; both masks in executeBindings include that bit, so
        // all the views get updated.
        mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than 4 or 23, so the caller can tell the variable was not
    // taken.
    boolean variableSet = true;
    // 4: clickListener, 23: project
    if (4 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (23 == variableId) {
      setProject((ProjectType) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // The bit is set under the lock before notifying, so the rebind that follows sees the
      // change.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  @Override
  public void setProject(@Nullable ProjectType Project) {
    this.mProject = Project;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never leads to a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a copy of the flags and zeroes them in one locked step; any setter that runs during
    // this pass sets fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    java.lang.String projectProjectType = null;
    com.caldanor.estimateon.data.ProjectType project = mProject;
    java.lang.String projectDescription = null;
    Drawable projectImageResource = null;

    // 0x6 matches a project change (0x2) or a full invalidation (0x4); for example, flags of 0x1
    // alone skip this block.
    if ((dirtyFlags & 0x6L) != 0) {



        // With a null project the three values stay null, and those nulls are passed on to the
        // views.
        if (project != null) {
            // read project.projectType
            projectProjectType = project.getProjectType();
            // read project.description
            projectDescription = project.getDescription();
            // read project.imageResource
            projectImageResource = project.getImageResource();
        }
    }
    // 0x5 matches a listener change (0x1) or a full invalidation (0x4); after setClickListener
    // alone the flags are 0x1, so only this block runs.
    if ((dirtyFlags & 0x5L) != 0) {

        this.mboundView0.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.projectTypeDescription, projectDescription);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.projectTypeImage, projectImageResource);
        TextViewBindingAdapter.setText(this.projectTypeTitle, projectProjectType);
    }
  }
}
