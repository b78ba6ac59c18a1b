/*
 * Connects activity_main's views to ActivityMainBinding and keeps the settings button's visibility
 * in step with the visibility variable, while also driving the included announcements binding. A
 * change to the variable, or a full invalidation, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and sets the button to VISIBLE
 * or GONE only when bit 0x2 or 0x4 is present. It then runs the included binding on every pass.
 * Invalidation, pending checks and the lifecycle owner are passed down to the included binding as
 * well.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.caldanor.estimateon.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are eleven slots: the root is 0, the expression-bound button is 1, the
    // content_announcements include sits inside the root at slot 2, and the ids fill 3 to 10.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes.setIncludes(0,
        new String[] {"content_announcements"},
        new int[] {2},
        new int[] {R.layout.content_announcements});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline_top, 3);
    sViewsWithIds.put(R.id.enter_address_textview, 4);
    sViewsWithIds.put(R.id.property_search_button, 5);
    sViewsWithIds.put(R.id.progressBar, 6);
    sViewsWithIds.put(R.id.creating_project_textview, 7);
    sViewsWithIds.put(R.id.project_count, 8);
    sViewsWithIds.put(R.id.projects_remaining_textview, 9);
    sViewsWithIds.put(R.id.fragment_container, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final Button mboundView1;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills an 11-element array from the include and id
    // tables. The count must therefore stay equal to the highest slot plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There is one local field, index 0, which is the included announcements binding;
    // onFieldChange handles it.
    super(bindingComponent, root, 1
        , (ContentAnnouncementsBinding) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (FragmentContainerView) bindings[10]
        , (Guideline) bindings[3]
        , (ProgressBar) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (Button) bindings[5]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView1 = (Button) bindings[1];
    // Clears the tags that mapBindings used to find these views. setRootTag then stores this
    // binding on the root so a later lookup of the root finds it.
    this.mboundView0.setTag(null);
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones initial flags with 0x4, so the first pass sets the button from the
    // default false, which means GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 alone is enough to make executeBindings recompute the button, because that method
      // tests against 0x6.
      mDirtyFlags = 0x4L;
    }
    // The included binding is invalidated too, so its views are recomputed in the same pass.
    announcements.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (announcements.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 35 is accepted, and it is routed to setVisibility. The value must be a non-null
    // Boolean because the cast unboxes it. Any other id returns false, so the caller can tell the
    // variable was not taken.
    if (35 == variableId) {
      setVisibility((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisibility(boolean Visibility) {
    this.mVisibility = Visibility;
    synchronized(this) {
      // Bit 0x2 marks the variable as changed. OR-ing it in keeps any bits already pending from
      // other sources.
      mDirtyFlags |= 0x2L;
    }
    // Callbacks registered for id 35 are told of the change before the rebind is scheduled.
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down, so the included binding schedules its rebinds against the same
    // lifecycle.
    announcements.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the announcements binding; any other index reports no change.
        return onChangeAnnouncements((ContentAnnouncementsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAnnouncements(ContentAnnouncementsBinding Announcements, int fieldId) {
    // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; other ids are
    // ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then clearing under the lock means a setter running during the pass leaves its
      // bit for the next pass instead of having it wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean visibility = mVisibility;
    int visibilityViewVISIBLEViewGONE = 0;

    // Example: after setVisibility(true) the flags are 0x2, and 0x2 & 0x6 is nonzero, so the
    // button becomes VISIBLE. If only 0x1 is set, 0x1 & 0x6 is 0 and the button keeps its current
    // state.
    if ((dirtyFlags & 0x6L) != 0) {
        // read visibility ? View.VISIBLE : View.GONE
        visibilityViewVISIBLEViewGONE = ((visibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
        // the settings button
        this.mboundView1.setVisibility(visibilityViewVISIBLEViewGONE);
    }
    // This runs on every pass, whether or not bit 0x1 was set.
    executeBindingsOn(announcements);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): announcements
      flag 1 (0x2L): visibility
      flag 2 (0x4L): null
    flag mapping end*/
}
