/*
 * Shows one announcement page. The Announcement and a last-page flag travel in the fragment
 * arguments: Companion.newInstance writes them and onCreate reads them back. onCreateView inflates
 * the data binding and hands it the announcement. It also decodes the announcement's Base64 image
 * into a bitmap for the image view, and on the last page relabels the next button with the done
 * string. Fragments built without newInstance have no arguments, so announcement stays null and
 * isLast stays false.
 */
package com.caldanor.estimateon.announcements;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.Announcement;
import com.caldanor.estimateon.databinding.FragmentAnnouncementBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AnnouncementFragment extends Fragment {
    private Announcement announcement;
    private FragmentAnnouncementBinding binding;
    /**
     * True only for the final page, taken from the last_page argument.
     */
    private boolean isLast;
    public static final Companion Companion = new Companion(null);

    public static final AnnouncementFragment newInstance(@Nullable Announcement announcement, boolean lastPage) {
        return Companion.newInstance(announcement, lastPage);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            // The keys match those written in Companion.newInstance. A missing key gives null for
            // the announcement and false for the flag.
            announcement = args.getParcelable("announcement");
            isLast = args.getBoolean("last_page");
        }
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        FragmentAnnouncementBinding binding = FragmentAnnouncementBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "FragmentAnnouncementBind…flater, container, false)");
        this.binding = binding;

        // The setup below runs only while the fragment has a context, which getString needs.
        if(this.getContext() != null) {
            FragmentAnnouncementBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            // Flag 0 is Base64.DEFAULT. The decoded bytes are then read as a bitmap over their
            // full length.
            byte[] imageBytes = Base64.decode(announcement != null ? announcement.getImage() : null, 0);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            binding2.setAnnouncement(announcement);
            binding2.announcementImage.setImageBitmap(bitmap);
            // Only the button label changes on the last page.
            if(isLast) {
                Button button = binding2.nextButton;
                Intrinsics.checkNotNullExpressionValue(button, "nextButton");
                button.setText(this.getString(R.string.done));

            }
        }

        FragmentAnnouncementBinding binding3 = this.binding;
        if(binding3 != null) {
            return binding3.getRoot();
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Factory reached as AnnouncementFragment.Companion. The static newInstance above forwards to
     * it.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AnnouncementFragment newInstance(@Nullable Announcement announcement, boolean lastPage) {
            AnnouncementFragment fragment = new AnnouncementFragment();
            Bundle args = new Bundle();
            // The same keys are read back in onCreate. Fragment arguments are kept when the system
            // recreates the fragment, so the page content survives recreation.
            args.putParcelable("announcement", announcement);
            args.putBoolean("last_page", lastPage);

            fragment.setArguments(args);
            return fragment;
        }
    }
}
