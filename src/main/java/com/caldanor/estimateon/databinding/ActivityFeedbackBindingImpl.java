/*
 * Concrete feedback binding. It maps the inflated views into four slots and watches two local
 * fields, the included form binding and the view model, keeping pending work as bits of
 * mDirtyFlags. setViewModel and field changes set bits and request a rebind. executeBindings then
 * takes and clears the bits, passes the model to the form when needed and runs the form's own
 * bindings.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.viewModels.FeedbackViewModel;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: 0 is the root, 1 the included form, 2 the toolbar, 3 the fragment container.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0,
        new String[] {"content_feedback"},
        new int[] {1},
        new int[] {R.layout.content_feedback});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.fragment_container, 3);
  }
  // views
  @NonNull
  private final CoordinatorLayout mboundView0;

  public ActivityFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields: 0 is the included form binding, 1 the view model.
    super(bindingComponent, root, 2
        , (ContentFeedbackBinding) bindings[1]
        , (FragmentContainerView) bindings[3]
        , (Toolbar) bindings[2]
        );
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 2 stands for a full rebind; executeBindings treats it like a changed view model.
      mDirtyFlags = 0x4L;
    }
    feedbackContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (feedbackContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 34 is taken, and it is routed to setViewModel; any other id returns false.
    if (34 == variableId) {
      setViewModel((FeedbackViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackViewModel ViewModel) {
    // Observes the new model as local field 1 in place of any earlier one, so its change notices
    // reach onFieldChange.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    feedbackContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFeedbackContent((ContentFeedbackBinding) object, fieldId);
      case 1 :
        return onChangeViewModel((FeedbackViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFeedbackContent(ContentFeedbackBinding FeedbackContent, int fieldId) {
    // fieldId 0 is the whole-object change notice. A change to a single property of the form
    // binding returns false and marks nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(FeedbackViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The bits are copied and cleared under the lock, so changes arriving during the pass set
    // fresh bits for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FeedbackViewModel viewModel = mViewModel;

    // 0x6 tests bits 1 and 2. After invalidateAll (0x4) or setViewModel (0x2) the model is passed
    // on, while a change only on the form (0x1) skips it.
    if ((dirtyFlags & 0x6L) != 0) {
        this.feedbackContent.setViewModel(viewModel);
    }
    // The form's pending bindings run in every pass.
    executeBindingsOn(feedbackContent);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): feedbackContent
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
