/*
 * Binds content_help, a NestedScrollView of help headings, dividers, and contact and feedback
 * rows, to ContentHelpBinding. The static table gives its fourteen id'd views slots 1 to 14, and
 * the root takes slot 0. mapBindings fills a 15-slot array, which the private constructor casts
 * and passes up. The layout has no variables or includes, so the only state is one dirty bit that
 * invalidateAll sets and executeBindings clears without touching any view.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;

public class ContentHelpBindingImpl extends ContentHelpBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number must be unique and below the count of 15 passed to mapBindings. Adding an
    // id needs a new slot, a larger count and a matching cast in the constructor.
    sViewsWithIds.put(R.id.how_can_we_help_textview, 1);
    sViewsWithIds.put(R.id.what_is_estimateon_textview, 2);
    sViewsWithIds.put(R.id.list_divider_1, 3);
    sViewsWithIds.put(R.id.training_textview, 4);
    sViewsWithIds.put(R.id.list_divider_2, 5);
    sViewsWithIds.put(R.id.prices_textview, 6);
    sViewsWithIds.put(R.id.divider, 7);
    sViewsWithIds.put(R.id.contact_us, 8);
    sViewsWithIds.put(R.id.phone_background, 9);
    sViewsWithIds.put(R.id.phone_icon, 10);
    sViewsWithIds.put(R.id.phone_textview, 11);
    sViewsWithIds.put(R.id.feedback_background, 12);
    sViewsWithIds.put(R.id.feedback_icon, 13);
    sViewsWithIds.put(R.id.feedback_textview, 14);
  }
  // views
  @NonNull
  private final NestedScrollView mboundView0;

  public ContentHelpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ContentHelpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not the slot order: bindings[8]
    // (contact_us) comes first and bindings[2] (what_is_estimateon_textview) comes last. Each cast
    // type must match the view that its slot holds.
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (View) bindings[7]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[1]
        , (View) bindings[3]
        , (View) bindings[5]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[6]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
    // There are no variables here, so any id is reported as set, with no effect.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, because no view depends on a variable.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
