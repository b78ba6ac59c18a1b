/*
 * Concrete binding for activity_create_address: it finds each view by id, stores them in the
 * inherited final fields and has no variables, so its dirty bit only marks an invalidate that
 * executeBindings clears without touching any view.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanor.estimateon.R;

public class ActivityCreateAddressBindingImpl extends ActivityCreateAddressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id gets a fixed slot in the 18-slot bindings array; slot 0 is reserved for the tagged
    // root, so numbering starts at 1. The constructor below reads these exact slots, so
    // renumbering here needs the matching change there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.address_toolbar, 1);
    sViewsWithIds.put(R.id.view2, 2);
    sViewsWithIds.put(R.id.imageView, 3);
    sViewsWithIds.put(R.id.country_input, 4);
    sViewsWithIds.put(R.id.country_label, 5);
    sViewsWithIds.put(R.id.spinner, 6);
    sViewsWithIds.put(R.id.street_input, 7);
    sViewsWithIds.put(R.id.street, 8);
    sViewsWithIds.put(R.id.city_input, 9);
    sViewsWithIds.put(R.id.city, 10);
    sViewsWithIds.put(R.id.state_input, 11);
    sViewsWithIds.put(R.id.state, 12);
    sViewsWithIds.put(R.id.zip_input, 13);
    sViewsWithIds.put(R.id.zip, 14);
    sViewsWithIds.put(R.id.view4, 15);
    sViewsWithIds.put(R.id.progressBar, 16);
    sViewsWithIds.put(R.id.creating_project_textview, 17);
  }

  public ActivityCreateAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is slot 0 for the root plus the 17 id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ActivityCreateAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass parameters, not slot order: city is slot 10, cityInput
    // slot 9, and coordinatorLayout the root at slot 0.
    super(bindingComponent, root, 0
        , (Toolbar) bindings[1]
        , (TextInputEditText) bindings[10]
        , (TextInputLayout) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (TextInputLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[17]
        , (ImageView) bindings[3]
        , (ProgressBar) bindings[16]
        , (Spinner) bindings[6]
        , (TextInputEditText) bindings[12]
        , (TextInputLayout) bindings[11]
        , (TextInputEditText) bindings[8]
        , (TextInputLayout) bindings[7]
        , (View) bindings[2]
        , (View) bindings[15]
        , (TextInputEditText) bindings[14]
        , (TextInputLayout) bindings[13]
        );
    // Clearing the root's tag removes the layout marker that mapBindings used.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag; requestRebind then schedules executeBindings.
        mDirtyFlags = 1;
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
    boolean variableSet = true;
    // Returns true for any id without storing anything, since there is no variable field.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the flag reset happens; no view has a bound expression to refresh.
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
