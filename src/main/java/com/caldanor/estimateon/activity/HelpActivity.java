/*
 * Shows a help screen whose entries open outside content: a dial action for the support line, web
 * pages for training, product information and pricing, and the feedback form. Each link handler
 * builds an intent and starts it only when an installed activity can resolve it. Unresolved web
 * links do nothing, while a missing dialer shows the support number in a dialog instead. The
 * device's primary system locale decides which product page opens and whether the training entry
 * is shown.
 */
package com.caldanor.estimateon.activity;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.ConfigurationCompat;

import com.caldanor.estimateon.R;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HelpActivity extends AbstractActivity {

    /**
     * The single instance of the nested Companion class, which holds no state or methods of its
     * own.
     */
    public static final HelpActivity.Companion Companion = new HelpActivity.Companion(null);
    /**
     * Dial URI form of the support number; the next constant is its display form.
     */
    public static final String PHONE_NUMBER = "tel:18005550100";
    public static final String TECH_SUPPORT_MESSAGE = "1(800)555-0100";
    public static final String TRAINING_VIDEO = "https://www.vendor.example/product-training";
    public static final String WHAT_IS_ESTIMATEON = "http://www.product.example";
    public static final String WHAT_IS_ESTIMATEON_CA = "http://www.product-ca.example";

    @NotNull
    private final String estimateONURL() {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        Locale locale = ConfigurationCompat.getLocales(system.getConfiguration()).get(0);
        Intrinsics.checkNotNullExpressionValue(locale, "locale");
        return "CA".equals(locale.getCountry()) ? WHAT_IS_ESTIMATEON_CA : WHAT_IS_ESTIMATEON;
    }

    /**
     * Fallback for when no app can dial: it shows the display form of the number so the user can
     * call it some other way. OK only dismisses the dialog.
     */
    private final void showNoPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.help_no_phone_title);
        builder.setMessage(TECH_SUPPORT_MESSAGE);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(@NotNull DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }


    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_help);
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        Locale locale = ConfigurationCompat.getLocales(system.getConfiguration()).get(0);
        Intrinsics.checkNotNullExpressionValue(locale, "locale");
        // The training entry is only shown for US locales
        if (!"US".equals(locale.getCountry())) {
            // Both the entry and its divider are set to GONE so the list closes up without a blank
            // row.
            View training = findViewById(R.id.training_textview);
            Intrinsics.checkNotNullExpressionValue(training, "training");
            training.setVisibility(View.GONE);
            View underline = findViewById(R.id.list_divider_2);
            Intrinsics.checkNotNullExpressionValue(underline, "underline");
            underline.setVisibility(View.GONE);
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    /**
     * Opens the feedback screen on top of this one.
     */
    public final void onFeedbackClick(View view) {

        Intent feedbackIntent = new Intent(this, FeedbackActivity.class);
        startActivity(feedbackIntent);

    }

    public boolean onOptionsItemSelected(MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");
        // Unlike the feedback screen, home returns true here, so the superclass handler is not
        // called for it.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Resolution is checked on a bare ACTION_DIAL intent, and the tel: URI is attached only after
     * a dialer has been found.
     */
    public final void onPhoneClick(View view) {

        Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL);
        Intrinsics.checkNotNullExpressionValue(callPhoneIntent, "intent");
        ComponentName call = callPhoneIntent.resolveActivity(getPackageManager());
        if (call != null) {
            callPhoneIntent.setData(Uri.parse(PHONE_NUMBER));
            startActivity(callPhoneIntent);
        } else {
            showNoPhoneDialog();
        }
    }

    /**
     * Does nothing, with no message, when no app can view the URL.
     */
    public final void onWatchTrainingOnClick(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(TRAINING_VIDEO));
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        ComponentName handler = intent.resolveActivity(getPackageManager());
        if (handler != null) {
            startActivity(intent);
        }
    }

    /**
     * The target comes from estimateONURL, so it depends on the system locale at the moment of the
     * click.
     */
    public final void onWhatIsEstimateOnClick(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.estimateONURL()));
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        ComponentName handler = intent.resolveActivity(getPackageManager());
        if (handler != null) {
            startActivity(intent);
        }
    }

    /**
     * The URL comes from a string resource, so it is resolved against the app's resources.
     */
    public final void onWhereDoThePricesComeFromClick(View view) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.getString(R.string.url_prices)));
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        ComponentName handler = intent.resolveActivity(getPackageManager());
        if (handler != null) {
            startActivity(intent);
        }
    }

    /**
     * Empty validation hooks, since this screen has no form.
     */
    public void validationFinished() {}

    public void validationStarted() {}

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
