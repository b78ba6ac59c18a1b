/*
 * A welcome screen that picks its title and description by whether the data store has any search
 * history, and closes itself when its button is tapped. The window is laid out full screen, behind
 * the system bars.
 */
package com.caldanor.estimateon.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.microsoft.appcenter.analytics.Analytics;
import com.caldanor.estimateon.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class OpeningScreenActivity extends AbstractActivity {

    /**
     * True when the data store reports no search history. It is decided once, in onCreate.
     */
    private boolean mIsNewUser;

    /**
     * Logs a named analytics event and then finishes this activity.
     */
    public final void onButtonClicked(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");


        Analytics.trackEvent("Get Started button");
        finish();
    }


    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);



        setContentView(R.layout.opening_screen);
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        // Stable plus fullscreen layout flags let the content draw under the status bar while
        // keeping insets steady as the bars show or hide.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        TextView description;



        mIsNewUser = !getDataStore().hasSearchHistory();
        // New users get the fastest-way title and the new-user description. Returning users get
        // the standard title and the current-user description.
        if (mIsNewUser) {
            TextView title = findViewById(R.id.title);
            description = findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(title, "title");
            title.setText(this.getString(R.string.fastest_way));
            Intrinsics.checkNotNullExpressionValue(description, "description");
            description.setText(this.getString(R.string.opening_screen_new_user));
        } else {
            TextView title = findViewById(R.id.title);
            description = findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(title, "title");
            title.setText(this.getString(R.string.opening_screen_title));
            Intrinsics.checkNotNullExpressionValue(description, "description");
            description.setText(this.getString(R.string.opening_screen_current_user));
        }
    }

    public void validationFinished() {}

    public void validationStarted() {}

}
