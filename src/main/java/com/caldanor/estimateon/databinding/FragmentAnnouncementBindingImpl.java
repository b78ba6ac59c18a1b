/*
 * Binds the announcement screen's title and text views to the bound announcement. setAnnouncement
 * sets bit 0x1, invalidateAll sets 0x2, and executeBindings writes both texts when either bit is
 * set. All other views are only located, never written.
 */
package com.caldanor.estimateon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldanor.estimateon.R;

public class FragmentAnnouncementBindingImpl extends FragmentAnnouncementBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six views have ids but no binding tags and are found by id in slots 3 to 8. The title
        // and text take slots 1 and 2 through their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 3);
        sViewsWithIds.put(R.id.guideline_right, 4);
        sViewsWithIds.put(R.id.estimate_on_logo, 5);
        sViewsWithIds.put(R.id.close_announcement_button, 6);
        sViewsWithIds.put(R.id.announcement_image, 7);
        sViewsWithIds.put(R.id.next_button, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentAnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the two tagged text views and the six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: image 7, text 2, title 1, close 6, logo 5, left guideline 3, right guideline
        // 4, next 8.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.Button) bindings[8]
            );
        // Only the tagged views and the root had binding tags, so only their tags are cleared.
        this.announcementText.setTag(null);
        this.announcementTitle.setTag(null);
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which passes the 0x3 test and forces both texts to refresh.
                mDirtyFlags = 0x2L;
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
        // Only id 2 is handled. Any other id returns false.
        if (2 == variableId) {
            setAnnouncement((com.caldanor.estimateon.data.Announcement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnnouncement(@Nullable com.caldanor.estimateon.data.Announcement Announcement) {
        this.mAnnouncement = Announcement;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged(2) informs observers, and requestRebind schedules the pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no observable fields are watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once so both texts come from the same announcement.
        com.caldanor.estimateon.data.Announcement announcement = mAnnouncement;
        java.lang.String announcementTitle = null;
        java.lang.String announcementDescription = null;

        // 0x3 means the announcement bit or the full-refresh bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null announcement both strings stay null and are written as null.
                if (announcement != null) {
                    // read announcement.title
                    announcementTitle = announcement.getTitle();
                    // read announcement.description
                    announcementDescription = announcement.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The description goes into announcementText and the title into announcementTitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.announcementText, announcementDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.announcementTitle, announcementTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): announcement
        flag 1 (0x2L): null
    flag mapping end*/
}
