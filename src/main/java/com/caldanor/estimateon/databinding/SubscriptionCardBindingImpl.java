/*
 * Binds a Subscription's title, project count and price to three text views, and a click listener
 * to the card. The setters store their value, OR a bit into mDirtyFlags (0x1 for the subscription,
 * 0x2 for the listener) and request a rebind. executeBindings takes and clears the bits under the
 * lock and updates only the views tied to them. invalidateAll sets 0x4, which both masks include,
 * so the first pass sets every view.
 */
package com.caldanor.estimateon.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Subscription;
import com.google.android.material.card.MaterialCardView;

public class SubscriptionCardBindingImpl extends SubscriptionCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The projects-per-month text is found by its id at index 4 and is never bound, so its tag is
    // not cleared below.
    sViewsWithIds.put(R.id.subscription_projects_per_month, 4);
  }

  public SubscriptionCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views are mapped: the card at 0, the title at 1, the project count at 2, the cost at 3
    // and the projects-per-month label at 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SubscriptionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.subscriptionCard.setTag(null);
    this.subscriptionCostPerMonth.setTag(null);
    this.subscriptionProjectCount.setTag(null);
    this.subscriptionTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs; 0x4 & 0x5 and 0x4 & 0x6 are each non-zero, so every view is set
      // on the next pass.
      mDirtyFlags = 0x4L;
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
    if (30 == variableId) {
      setSubscription((Subscription) variable);
    }
    else if (4 == variableId) {
      setClickListener((OnClickListener) variable);
    }
    else {
      // Any other id is left to the caller, which sees false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSubscription(@Nullable Subscription Subscription) {
    this.mSubscription = Subscription;
    synchronized(this) {
      // The OR keeps pending bits: a listener change already waiting (0x2) becomes 0x3, and both
      // parts rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public void setClickListener(@Nullable OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the same lock lets a setter that runs during this pass leave a fresh bit
      // for the next rebind.
      mDirtyFlags = 0;
    }
    java.lang.String subscriptionTitle = null;
    java.lang.String subscriptionProjectCount = null;
    java.lang.String subscriptionPrice = null;
    Subscription subscription = mSubscription;
    OnClickListener clickListener = mClickListener;

    if ((dirtyFlags & 0x5L) != 0) {
        // A null subscription leaves all three strings null, so the texts are set from null.
        if (subscription != null) {
            // read subscription.title
            subscriptionTitle = subscription.getTitle();
            // read subscription.projectCount
            subscriptionProjectCount = subscription.getProjectCount();
            // read subscription.price
            subscriptionPrice = subscription.getPrice();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
        // Runs when the listener (0x2) or a full rebind (0x4) is pending. A null listener is
        // passed through as it is.
        this.subscriptionCard.setOnClickListener(clickListener);
    }
    // After setClickListener alone the flags are 0x2, and 0x2 & 0x5 is 0, so the three texts are
    // left alone while the listener is set.
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionCostPerMonth, subscriptionPrice);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionProjectCount, subscriptionProjectCount);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subscriptionTitle, subscriptionTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): subscription
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): null
    flag mapping end*/
}
