/*
 * Collects a name, an email and feedback text through a data-bound form and submits them through
 * the app's HTTP client. onCreate binds the view model to the layout, and every edit or loss of
 * focus re-runs validation, which enables or dims the toolbar submit item. Field errors appear
 * only when that field loses focus; edits recheck the form silently. Submitting shows a blocking
 * progress dialog, runs the request on an IO thread and returns to the main thread to show the
 * success dialog or handle the error. Once a request has succeeded, further submits are ignored.
 */
package com.caldanor.estimateon.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.data.viewModels.FeedbackViewModel;
import com.caldanor.estimateon.databinding.ActivityFeedbackBinding;
import com.caldanor.estimateon.network.ErrorType;
import com.caldanor.estimateon.util.FormValidationUtil;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.HttpException;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public final class FeedbackActivity extends AbstractActivity {

    private ActivityFeedbackBinding mBinding;
    /**
     * Toolbar submit item. It stays null until onCreateOptionsMenu runs, so setSubmitEnabled does
     * nothing before then.
     */
    private MenuItem mSubmitMenuIcon;
    private FeedbackViewModel mViewModel;
    private ProgressDialog mProgressDialog;

    /**
     * Set only after a send completes. Once true, sendFeedBack returns at once, so tapping submit
     * again cannot send the same feedback twice.
     */
    private boolean mSuccessfulRequest;


    private FormValidationUtil mFormValidationUtil;

    @Override
    public void validationFinished() {}

    @Override
    public void validationStarted() {}

    /**
     * Attaches two kinds of listener to each of the three inputs. Losing focus validates that
     * field with its error shown and then rechecks the whole form; a text change rechecks the form
     * without showing errors. Both mBinding and mViewModel must be set before this runs, because
     * the listeners dereference them, and onCreate makes sure of that.
     */
    private void configureValidation() {
        Objects.requireNonNull(mBinding).feedbackContent.name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateHasValue(
                        Objects.requireNonNull(mViewModel).getName(),
                        mBinding.feedbackContent.nameLayout,
                        true
                    );
                    validateAllFields();
                }
            }
        });
        mBinding.feedbackContent.email.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateEmail(true);
                    validateAllFields();
                }
            }
        });
        mBinding.feedbackContent.feedback.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    validateHasValue(
                        Objects.requireNonNull(mViewModel).getFeedback(),
                        mBinding.feedbackContent.feedbackLayout,
                        true
                    );
                    validateAllFields();
                }
            }
        });
        validateOnTextChanged(Objects.requireNonNull(mBinding).feedbackContent.name);
        validateOnTextChanged(mBinding.feedbackContent.email);
        validateOnTextChanged(mBinding.feedbackContent.feedback);
    }

    /**
     * Starts the submit request unless one has already succeeded. The waiting state comes first so
     * the submit item is disabled while the request runs, and both callbacks leave that state
     * again.
     */
    private void sendFeedBack() {
        if (mSuccessfulRequest) {
            return;
        }

        setWaiting(true);
        // The network work runs on the IO scheduler and results arrive on the main thread, because
        // the callbacks touch dialogs and menu items.
        Completable completable = getEoHttpClient()
            .sendFeedback(this, mViewModel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
        DisposableCompletableObserver feedbackObserver = new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                showSuccessDialog();
                mSuccessfulRequest = true;
                setWaiting(false);
            }

            @Override
            public void onError(@NotNull Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // The progress dialog is closed before any branch runs. This means even the
                // ignored 401 and 403 responses re-enable the submit item.
                setWaiting(false);
                // Authorization failures are not reported as feedback errors
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException)e;
                    if (httpException.code() == HttpURLConnection.HTTP_UNAUTHORIZED || httpException.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                        return;
                    }
                }

                // Any other failure goes to the shared handler, tagged as a feedback network
                // error. This includes non-HTTP exceptions.
                handleError(ErrorType.NETWORK_FEEDBACK, e);
            }
        };
        completable.subscribe(feedbackObserver);
        // Adding the observer to the activity's composite disposable ties the subscription to that
        // container, so clearing it cancels a request still in flight.
        getCompositeDisposable().add(feedbackObserver);
    }

    /**
     * Passing null when error is false clears the message, so the same call both shows and removes
     * the error.
     */
    private void setError(TextInputLayout layout, String message, boolean error) {
        layout.setError(error ? message : null);
    }

    /**
     * For example, while the form is invalid the item is disabled and its icon is drawn at alpha
     * 100 out of 255. When the form becomes valid, the alpha goes back to 255.
     */
    private void setSubmitEnabled(boolean enable) {
        if (mSubmitMenuIcon != null) {
            // The icon is dimmed while submitting is disabled
            if (enable) {
                mSubmitMenuIcon.setEnabled(true);
                Objects.requireNonNull(Objects.requireNonNull(mSubmitMenuIcon).getIcon()).setAlpha(255);
            } else {
                mSubmitMenuIcon.setEnabled(false);
                Drawable icon = Objects.requireNonNull(mSubmitMenuIcon).getIcon();
                Intrinsics.checkNotNullExpressionValue(icon, "mSubmitMenuIcon!!.icon");
                icon.setAlpha(100);
            }
        }
    }

    /**
     * Set the loading status of the activity.
     *
     * @param isWorking True if working, false otherwise
     */
    private void setWaiting(boolean isWorking) {
        // Each call with true creates a new non-cancelable ProgressDialog, so the user cannot
        // dismiss it with back while sending. A call with false cancels the latest dialog and
        // re-enables submit, whatever the form's validity.
        if (isWorking) {
            mProgressDialog = new ProgressDialog(this);
            Objects.requireNonNull(mProgressDialog).setMessage(getString(R.string.feedback_submitting));
            Objects.requireNonNull(mProgressDialog).setCancelable(false);
            Objects.requireNonNull(mProgressDialog).show();
            setSubmitEnabled(false);
        } else {
            if (mProgressDialog != null) {
                Objects.requireNonNull(mProgressDialog).cancel();
            }
            setSubmitEnabled(true);
        }
    }

    /**
     * OK acts like a back press and leaves the screen after success. If the dialog is cancelled
     * instead, the user stays on this screen, where further submits are ignored.
     */
    private void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.feedback_success_title);
        builder.setMessage(R.string.feedback_success_message);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Decides whether submit is enabled, without showing any field errors. The name must be
     * non-blank and the email valid, and only then is the feedback text checked for content. For
     * example, with name and email filled but feedback blank, notEmpty stays false and the item
     * stays dimmed.
     */
    private void validateAllFields() {
        FeedbackViewModel feedbackViewModel = mViewModel;
        Intrinsics.checkNotNull(feedbackViewModel);
        String name = feedbackViewModel.getName();
        Intrinsics.checkNotNullExpressionValue(name, "mViewModel!!.name");
        TextInputLayout nameLayout = Objects.requireNonNull(mBinding).feedbackContent.nameLayout;
        Intrinsics.checkNotNullExpressionValue(nameLayout, "mBinding!!.feedbackContent.nameLayout");
        boolean valid = validateHasValue(name, nameLayout, false) && validateEmail(false);
        boolean notEmpty = false;
        if (valid) {
            FeedbackViewModel feedbackViewModel2 = mViewModel;
            Intrinsics.checkNotNull(feedbackViewModel2);
            String feedback = feedbackViewModel2.getFeedback();
            Intrinsics.checkNotNullExpressionValue(feedback, "mViewModel!!.feedback");
            TextInputLayout emailLayout = mBinding.feedbackContent.emailLayout;
            Intrinsics.checkNotNullExpressionValue(emailLayout, "mBinding!!.feedbackContent.emailLayout");
            // With error display off the layout argument is never used, so only the non-blank
            // result for the feedback text matters here.
            notEmpty = validateHasValue(feedback, emailLayout, false);
        }
        setSubmitEnabled(notEmpty);
    }

    /**
     * Validate the format of the email field.
     *
     * @param shouldDisplayError Whether to set an error message on the field
     * @return boolean If the current email field value is valid
     */
    private boolean validateEmail(boolean shouldDisplayError) {
        FormValidationUtil formValidationUtil = mFormValidationUtil;
        Intrinsics.checkNotNull(formValidationUtil);
        FeedbackViewModel feedbackViewModel = mViewModel;
        Intrinsics.checkNotNull(feedbackViewModel);
        // FormValidationUtil alone decides validity, using the view model's current email. The
        // error is set or cleared only when display was requested.
        boolean valid = formValidationUtil.isEmailValid(feedbackViewModel.getEmail());
        if (shouldDisplayError) {
            TextInputLayout textInputLayout = Objects.requireNonNull(mBinding).feedbackContent.emailLayout;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "mBinding!!.feedbackContent.emailLayout");
            String message = getString(R.string.contractor_please_enter_a_valid_email);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.contr\u2026ease_enter_a_valid_email)");
            setError(textInputLayout, message, !valid);
        }
        return valid;
    }

    private boolean validateHasValue(String value, TextInputLayout layout, boolean shouldDisplayError) {
        // Null, empty and spaces-only values all fail isNotBlank. When display is requested, the
        // layout shows the required message or has it cleared.
        boolean hasValue = StringUtils.isNotBlank(value);
        if (shouldDisplayError) {
            String message = getString(R.string.contractor_required);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.contractor_required)");
            setError(layout, message, !hasValue);
        }
        return hasValue;
    }

    private void validateOnTextChanged(TextInputEditText textEdit) {
        // Only afterTextChanged does any work, rechecking the whole form after each edit. The
        // other two callbacks just assert that their argument is non-null.
        textEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "s");
                validateAllFields();
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "s");
            }
        });
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The binding and view model must exist before configureValidation runs, because its
        // listeners dereference both.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        mViewModel = new FeedbackViewModel();

        if (mBinding != null) {
            mBinding.setViewModel(mViewModel);
        }
        // The validator is created before any listener can fire, since validateEmail requires it
        // to be non-null.
        mFormValidationUtil = new FormValidationUtil();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        configureValidation();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.feedback_menu, menu);
        mSubmitMenuIcon = menu.findItem(R.id.submit);
        // Now that the submit item exists, validation runs to give it its first enabled or dimmed
        // state. Earlier validation calls had no item to update.
        validateAllFields();
        return true;
    }



    public boolean onOptionsItemSelected(MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");
        // Home acts as back, and submit starts sending. Both cases then fall through to the
        // superclass handler instead of returning true.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                break;
            }
            case R.id.submit: {
                sendFeedBack();
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
