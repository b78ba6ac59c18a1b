/*
 * Names the argument keys announcement and last_page, which AnnouncementFragment writes and reads
 * as literal strings.
 */
package com.caldanor.estimateon.announcements;

import androidx.annotation.NonNull;

public final class AnnouncementFragmentKt {
    @NonNull
    private static final String ARG_ANNOUNCEMENT = "announcement";
    @NonNull
    private static final String ARG_LAST_PAGE = "last_page";
}
