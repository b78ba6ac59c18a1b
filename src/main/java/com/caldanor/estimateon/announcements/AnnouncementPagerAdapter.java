/*
 * Feeds a ViewPager2 one AnnouncementFragment per announcement, in list order. The page at the
 * last index is flagged so that fragment shows its done label instead of next.
 */
package com.caldanor.estimateon.announcements;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.caldanor.estimateon.data.Announcement;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AnnouncementPagerAdapter extends FragmentStateAdapter {
    /**
     * setAnnouncements only swaps this reference and sends no change notification to the pager.
     */
    private List<Announcement> announcements;

    public AnnouncementPagerAdapter(@NonNull List<Announcement> announcements, @NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(announcements, "announcements");
        Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");

        this.announcements = announcements;
    }

    public int getItemCount() {
        return this.announcements.size();
    }

    public Fragment createFragment(int position) {
        // The last flag is position == size - 1. With 3 announcements only position 2 gets true,
        // and a single announcement is both the first and the last page.
        return AnnouncementFragment.Companion.newInstance(this.announcements.get(position), position == this.announcements.size() - 1);
    }

    @NonNull
    public final List<Announcement> getAnnouncements() {
        return this.announcements;
    }

    public final void setAnnouncements(@NonNull List<Announcement> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");

        this.announcements = value;
    }
}
