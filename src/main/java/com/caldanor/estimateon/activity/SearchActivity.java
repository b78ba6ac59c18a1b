package com.caldanor.estimateon.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dynatrace.android.callback.Callback;
import com.caldanor.estimateon.R;
import com.caldanor.estimateon.adapter.EoSearchListAdapter;
import com.caldanor.estimateon.data.Address;
import com.caldanor.estimateon.data.CreateEstimate;
import com.caldanor.estimateon.data.EstimateModelPricedV1;
import com.caldanor.estimateon.data.JobName;
import com.caldanor.estimateon.data.JobSearchFinding;
import com.caldanor.estimateon.data.Project;
import com.caldanor.estimateon.databinding.ActivitySearchBinding;
import com.caldanor.estimateon.network.ErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/***
 * Searches the EO backend for jobs similar to the users search text. The results
 * can then be selected.
 */
public final class SearchActivity extends AbstractActivity implements EoSearchListAdapter.ListOnClickListener {
    private ActivitySearchBinding mBinding;
    private List<? extends JobName> mSearchHistory = new ArrayList<>();
    private EoSearchListAdapter mAdapter;
    /**
     * Holds every search text that got a successful response since the last selection, in order.
     * It is reported with the selected job and then cleared, and stays empty when the pick comes
     * straight from history.
     */
    private final List<String> mSearchTerms = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private Address mAddress;

    /**
     * HISTORY shows stored picks and falls back to RESULTS when there are none. NO_RESULTS hides
     * the list and shows the text view.
     */
    public enum SearchState {
        HISTORY,
        RESULTS,
        NO_RESULTS
    }

    /***
     * Get the priced job json from the back end.
     *
     * @param jobName the selected job name
     */
    private void getPricedJobPreview(final JobName jobName) {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.creating_project));
        // Not cancelable, so it stays up until the request fails or succeeds, or
        // validationFinished dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

        final Project project = getDataStore().getProject();

        CreateEstimate estimate = new CreateEstimate();
        estimate.setJobId(jobName.getId());
        estimate.setProjectId(project.getId());

        final DisposableMaybeObserver<EstimateModelPricedV1> disposable = new DisposableMaybeObserver<EstimateModelPricedV1>() {
            @Override
            public void onComplete() {
                mProgressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                mProgressDialog.dismiss();
                handleError(ErrorType.NETWORK_ADD_PROJECT, e);
            }

            @Override
            public void onSuccess(EstimateModelPricedV1 estimateModelPricedV1) {
                mProgressDialog.dismiss();
                navigateToCostActivity(estimateModelPricedV1);
            }
        };

        getEoHttpClient()
                .estimatePreview(this,
                        getString(R.string.translation_language),
                        getDataStore().getAddress().getCountry(), estimate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposable);

        getCompositeDisposable().add(disposable);
    }

    /***
     * Starts the activity to review the pricing results.
     */
    private void navigateToCostActivity(EstimateModelPricedV1 estimateModel) {
        // Stored before CostSaveActivity starts, so the data store already holds the selection
        // when that screen is created.
        getDataStore().setSelectedEstimate(estimateModel);
        startActivity(new Intent(this, CostSaveActivity.class));
    }

    /***
     * Return data on where the search result item was found.
     */
    private void returnSearchFindings(JobSearchFinding searchFindings) {
        getCompositeDisposable().add(getEoHttpClient().sendJobSearchFinding(this, searchFindings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    /***
     * Sets the listener that's used in finding existing text in the search bar.
     */
    private void setQueryTextListener() {
        mBinding.jobSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView. Searching is driven only
                // by text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change that passes this check starts a new backend search. Any other
                // text shows the history again.
                if (StringUtils.isNotEmpty(newText)) {
                    updateSearchResults(newText);
                } else {
                    setSearchState(SearchState.HISTORY);
                }

                return false;
            }
        });
    }

    /***
     * Provides different display states for the search screen.
     * @param searchState the current condition
     */
    private void setSearchState(SearchState searchState) {
        switch (searchState) {
            case HISTORY:
                // An empty history falls through to RESULTS, so the list area still shows, under
                // the results title.
                if (mSearchHistory.isEmpty()) {
                    setSearchState(SearchState.RESULTS);
                } else {
                    showSearchComponents(getString(R.string.search_history));
                    updateSuggestionAdapter(mSearchHistory, SearchState.HISTORY);
                }
                break;
            case RESULTS:
                showSearchComponents(getString(R.string.search_results));
                break;
            case NO_RESULTS:
                // Only visibility changes here. The adapter keeps its previous rows, hidden.
                mBinding.contentSearch.recyclerView.setVisibility(View.GONE);
                mBinding.contentSearch.textView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /***
     * Shows the components of the search
     */
    private void showSearchComponents(String searchTitle) {
        mBinding.contentSearch.searchTitle.setText(searchTitle);
        mBinding.contentSearch.recyclerView.setVisibility(View.VISIBLE);
        mBinding.contentSearch.textView.setVisibility(View.GONE);
    }

    /***
     * Searches the backend for jobs matching the search text and shows the results.
     *
     * @param searchText User input
     */
    private void updateSearchResults(final String searchText) {

        if (mBinding != null && mBinding.progressBarSearch != null){
            mBinding.progressBarSearch.setVisibility(View.VISIBLE);
        }

        // A missing address or country falls back to the device locale. For example, with no
        // stored address on an en_US device, "US" is sent.
        String country = mAddress != null ? mAddress.getCountry() : null;
        if (country == null) {
            country = Locale.getDefault().getCountry();
        }

        final DisposableMaybeObserver<List<? extends JobName>> disposable = new DisposableMaybeObserver<List<? extends JobName>>() {

            @Override
            public void onComplete() {
                if (mBinding != null && mBinding.progressBarSearch != null){
                    mBinding.progressBarSearch.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                // handleError also hides the progress bar. The search text is not recorded on
                // failure.
                handleError(ErrorType.NETWORK_JOB_SEARCH, e);
            }

            @Override
            public void onSuccess(List<? extends JobName> jobNames) {
                // The state is set before the adapter is filled. An empty response leaves the old
                // rows hidden behind NO_RESULTS. An answer for a text that has since changed
                // leaves the list to the newer one.
                if (searchText.contentEquals(mBinding.jobSearch.getQuery())) {
                    if (!jobNames.isEmpty()) {
                        setSearchState(SearchState.RESULTS);
                        updateSuggestionAdapter(jobNames, SearchState.RESULTS);
                    } else {
                        setSearchState(SearchState.NO_RESULTS);
                    }
                }

                // The term is recorded even when nothing matched, so the report lists every text
                // searched before the pick.
                mSearchTerms.add(searchText);

                if (mBinding != null && mBinding.progressBarSearch != null){
                    mBinding.progressBarSearch.setVisibility(View.INVISIBLE);
                }
            }
        };

        getEoHttpClient()
                .searchJobs(this,
                        getString(R.string.translation_language),
                        20, searchText, "Published", "TextScore", country)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposable);

        getCompositeDisposable().add(disposable);
    }

    /***
     * Update the dropdown list with a new string and set the appropriate search state (history
     * or search results)
     * @param jobNames the list of job names to display in the drop down list
     * @param searchState the state of the screen
     */
    private void updateSuggestionAdapter(List<? extends JobName> jobNames, SearchState searchState) {
        // The raw cast drops the wildcard so the list can be passed to UpdateList. The elements
        // themselves are unchanged.
        mAdapter.UpdateList((List) jobNames, searchState);
    }

    /***
     * Handles the error information
     * @param errorType the type of error
     * @param e the error
     */
    @Override
    public void handleError(ErrorType errorType, Throwable e) {
        // Hiding the bar here covers the onError path of updateSearchResults, which calls this
        // method.
        super.handleError(errorType, e);
        if (mBinding != null && mBinding.progressBarSearch != null){
            mBinding.progressBarSearch.setVisibility(View.INVISIBLE);
        }
    }

    /***
     * Action to take when the home button on the activity header is pressed.
     * @param view the home button
     */
    public void homeAction(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        // inflate the view
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search);

        // focus the search field
        if(mBinding != null && mBinding.jobSearch != null) {
            mBinding.jobSearch.requestFocus();
        }

        setQueryTextListener();

        // dark status bar icons on the white status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light-status-bar flag needs API 23. Below that it is not set.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        getWindow().setStatusBarColor(Color.parseColor("#ffffff"));

        // build the search suggestion list
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if (mBinding != null && mBinding.contentSearch != null && mBinding.contentSearch.recyclerView != null) {
            mBinding.contentSearch.recyclerView.setLayoutManager(layoutManager);
        }
        mAdapter = new EoSearchListAdapter(this);
        if (mBinding != null && mBinding.contentSearch != null && mBinding.contentSearch.recyclerView != null) {
            mBinding.contentSearch.recyclerView.setAdapter(mAdapter);
        }

        // mAddress may be null. The history lookup below then gets a null country, and onResume
        // skips its reload.
        mAddress = getDataStore().getAddress();

        // load the user's search history
        mSearchHistory = getDataStore().getSearchHistory(mAddress != null ? mAddress.getCountry() : null);
        setSearchState(SearchState.HISTORY);
    }

    @Override
    protected void onDestroy() {
        Callback.onDestroy(this);
        super.onDestroy();
    }

    /***
     * Take the selected job name as the starting point for the estimate. Store the job search
     * result. Store the search term.
     */
    @Override
    public void onListItemClick(final JobName jobName, final int listPosition) {
        hideKeyboard();

        // take action after an item was selected
        // search terms are empty when an item is picked from the history without a search

        if (mSearchTerms.size() > 0) {
            final JobSearchFinding searchFindings = new JobSearchFinding();
            searchFindings.setSelectedJobPosition(listPosition);
            // A copy: the request is built on another thread, after mSearchTerms is cleared below.
            searchFindings.setSearchedTerms(new ArrayList<>(mSearchTerms));
            searchFindings.setSelectedJobId(jobName.getId());
            returnSearchFindings(searchFindings);
            mSearchTerms.clear();
        }

        // The pick is added to the history for the address country before the preview request
        // starts.
        getDataStore().putSearchHistory(jobName, mAddress.getCountry());

        // get the json
        getPricedJobPreview(jobName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Callback.onOptionsItemSelected_ENTER(item);
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    // Home goes through onBackPressed and then still reaches super, since the case
                    // only breaks.
                    onBackPressed();
                    break;
            }

            return super.onOptionsItemSelected(item);
        } finally {
            // The finally block pairs the EXIT report with ENTER even if the handling throws.
            Callback.onOptionsItemSelected_EXIT();
        }
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
            Callback.onPostResume(this);
            super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        // History is reloaded on each resume so picks saved earlier are used the next time HISTORY
        // is set. The visible list is not refreshed here.
        if (mAddress != null) {
            mSearchHistory = getDataStore().getSearchHistory(mAddress.getCountry());
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }

    @Override
    public void validationFinished() {
        // The dialog is null until the first preview request creates it.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void validationStarted() {

    }
}
