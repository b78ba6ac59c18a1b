/*
 * Saves the app's working data in two SharedPreferences files as Gson JSON. "prefs" holds the
 * project, address, selected estimate, search history, API settings, log and flags, and
 * "prefsEstimates" holds each estimate under its own id. The stored Project keeps the ordered list
 * of estimate ids, so adding, deleting or listing estimates reads the project, changes it, writes
 * it back and touches the matching estimate entry. getInstance must run first, since it sets the
 * static preferences and Gson that every other method uses. All writes but one use commit, which
 * blocks until the data is written.
 */
package com.caldanor.estimateon.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldanor.estimateon.data.Address;
import com.caldanor.estimateon.data.EstimateModelPricedV1;
import com.caldanor.estimateon.data.JobName;
import com.caldanor.estimateon.data.Project;
import com.caldanor.estimateon.network.ApiEnvironment;
import com.caldanor.estimateon.util.SearchHistoryUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DataStore {

    /**
     * Static and set only by the first getInstance call, so every instance shares these handles.
     */
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences mEstimatePreferences;
    private static Gson mGson;
    private static String PROJECT = "project";
    private static String ADDRESS = "address";
    private static String API_URL = "api_url";
    private static String API_ENVIRONMENT = "environment";
    private static String SELECTED_ESTIMATE = "selected_estimate";
    private static String SEARCH_HISTORY_OLD = "search_history";
    private static String SEARCH_HISTORY2 = "search_history2";
    private static String LOG = "log";
    private static String NEW_USER_NOTIFICATION_ID = "new_user_notification_id";
    private static String CONTRACTOR_NEW_FEATURE = "contractor_new_feature";
    private static String CONTRACTOR_TERMS = "terms";

    private static DataStore mInstance;

    /**
     * Its integer value is what is stored under NEW_USER_NOTIFICATION_ID.
     */
    public enum NotificationStatus {
        notificationNotSent(0),
        notificationScheduled(1),
        notificationDelivered(2);

        /**
         * Any number outside 0 to 2 maps to notificationNotSent, the same result as when nothing
         * is stored and the default 0 is read.
         */
        public static NotificationStatus fromInteger(int x) {
            switch (x) {
                case 0:
                    return notificationNotSent;
                case 1:
                    return notificationScheduled;
                case 2:
                    return notificationDelivered;
            }
            return notificationNotSent;
        }

        private final int value;
        NotificationStatus(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    private DataStore() { }

    /**
     * The context is used only on the first call; later calls ignore it. It is not switched to the
     * application context.
     */
    public static DataStore getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DataStore();
            mSharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
            mEstimatePreferences = context.getSharedPreferences("prefsEstimates", Context.MODE_PRIVATE);
            mGson = new Gson();
        }
        return mInstance;
    }

    /**
     * Adds the provided estimate to the stored project. If
     * no index is provided, the estimate will be added to the end of the list
     * of estimates.
     * @param estimate Full estimate object
     * @param index Location estimate should appear in the list of estimates
     */
    public void addEstimate(EstimateModelPricedV1 estimate, Integer index) {
        Project project = getProject();
        // An id already in the project, or with no project stored, is not added, but the estimate
        // body below is always rewritten.
        if (project != null && !project.getEstimates().contains(estimate.getId())) {
            if (index != null) {
                // The index goes straight to List.add, so it must lie between 0 and the list size;
                // with ids [a, b], index 1 gives [a, new, b], and index 3 throws
                // IndexOutOfBoundsException.
                project.getEstimates().add(index, estimate.getId());
            } else {
                project.getEstimates().add(estimate.getId());
            }
            setProject(project);
        }
        updateEstimate(estimate);
    }

    /**
     * Remove the estimates, project, address, search history and notification status
     */
    public void clearDataStore() {
        clearEstimates();
        // The API URL, environment, selected estimate, log and contractor flags are kept.
        mSharedPreferences.edit()
                .remove(PROJECT)
                .remove(ADDRESS)
                .remove(SEARCH_HISTORY_OLD)
                .remove(SEARCH_HISTORY2)
                .remove(NEW_USER_NOTIFICATION_ID).commit();
    }

    /**
     * Remove the estimates, project, old search history and address
     */
    public void clearProjectDataStore() {
        // Unlike clearDataStore, the newer search history and the notification status survive.
        clearEstimates();
        mSharedPreferences.edit()
                .remove(PROJECT)
                .remove(SEARCH_HISTORY_OLD)
                .remove(ADDRESS).commit();
    }

    private void clearEstimates() {
        // Wipes every estimate body but leaves the project's id list alone, so callers must also
        // remove or rebuild the project.
        mEstimatePreferences.edit().clear().commit();
    }

    /**
     * @param estimateId Id of estimate to be deleted
     */
    public void deleteEstimate(String estimateId) {
        Project project = getProject();
        // check if estimate exists
        if (project != null && project.getEstimates().contains(estimateId)) {
            project.getEstimates().remove(estimateId);
            setProject(project);
            mEstimatePreferences.edit().remove(estimateId).commit();
        }
    }

    public Address getAddress() {
        String addressString = mSharedPreferences.getString(ADDRESS, "");
        // Gson returns null for the empty default, so with nothing stored this gives null;
        // getProject, getEstimate and getSelectedEstimate behave the same way.
        Address address = mGson.fromJson(addressString, Address.class);
        return address;
    }

    public List<EstimateModelPricedV1> getAllEstimates() {
        List<EstimateModelPricedV1> estimates = new ArrayList<>();
        Project project = getProject();
        if (project != null ) {
            // The result follows the project's id order, and an id with no stored body adds a null
            // element.
            for (String estimateId : project.getEstimates()) {
                EstimateModelPricedV1 estimate = getEstimate(estimateId);
                estimates.add(estimate);
            }
        }
        return estimates;
    }

    public Map<String, LinkedList<JobName>> getAllSearchHistory() {
        String history = mSharedPreferences.getString(SEARCH_HISTORY2, "");
        if (StringUtils.isEmpty(history)) {
            return new HashMap<>();
        } else {
            // The stored map goes from job type to that type's list of JobName entries.
            Type type = new TypeToken<Map<String, LinkedList<JobName>>>() {}.getType();
            Map<String, LinkedList<JobName>> parsed = mGson.fromJson(history, type);
            return parsed;
        }
    }

    public ApiEnvironment.Environment getApiEnvironment() {
        String env = mSharedPreferences.getString(API_ENVIRONMENT, "PROD");
        // valueOf throws IllegalArgumentException if the stored text is not the exact name of a
        // constant.
        ApiEnvironment.Environment environment = ApiEnvironment.Environment.valueOf(env);
        return environment;
    }

    public String getApiUrl() {
        return mSharedPreferences.getString(API_URL, "");
    }

    public boolean getContractorTerms() { return mSharedPreferences.getBoolean(CONTRACTOR_TERMS, false); }

    public EstimateModelPricedV1 getEstimate(String estId) {
        String estimateString = mEstimatePreferences.getString(estId, "");
        EstimateModelPricedV1 estimate = mGson.fromJson(estimateString, EstimateModelPricedV1.class);
        return estimate;
    }

    public NotificationStatus getFreeTrialNotificationStatus() {
        return NotificationStatus.fromInteger(mSharedPreferences.getInt(NEW_USER_NOTIFICATION_ID, 0));
    }

    public boolean getHasViewedContractorNewFeature() {
        return mSharedPreferences.getBoolean(CONTRACTOR_NEW_FEATURE, false);
    }

    public String getLog() {
        return mSharedPreferences.getString(LOG, "");
    }

    public Project getProject() {
        String projectString = mSharedPreferences.getString(PROJECT, "");
        Project project = mGson.fromJson(projectString, Project.class);
        return project;
    }

    public LinkedList<JobName> getSearchHistory(String jobType) {
        Map<String, LinkedList<JobName>> history = getAllSearchHistory();
        LinkedList<JobName> jobHistory = new LinkedList<>();
        if (history.containsKey(jobType)) {
            // Returns the list held in the freshly parsed map, or a new empty list when the job
            // type has no entry.
            jobHistory = history.get(jobType);
        }
        return jobHistory;
    }

    public EstimateModelPricedV1 getSelectedEstimate() {
        String estimateString = mSharedPreferences.getString(SELECTED_ESTIMATE, "");
        EstimateModelPricedV1 estimate = mGson.fromJson(estimateString, EstimateModelPricedV1.class);
        return estimate;
    }

    public Boolean hasSearchHistory() {
        // The newer map format is checked first, then the older single-list format under
        // SEARCH_HISTORY_OLD; either one being non-empty is enough.
        String newJmHistory = mSharedPreferences.getString(SEARCH_HISTORY2, "");
        if (!StringUtils.isEmpty(newJmHistory)) {
            Type type = new TypeToken<Map<String, LinkedList<JobName>>>() {}.getType();
            Map<String, LinkedList<JobName>> historyMap = mGson.fromJson(newJmHistory, type);
            if (!historyMap.isEmpty()) {
                return true;
            }
        }
        String jmHistory = mSharedPreferences.getString(SEARCH_HISTORY_OLD, "");
        if (!StringUtils.isEmpty(jmHistory)) {
            Type type = new TypeToken<LinkedList<JobName>>() {}.getType();
            LinkedList<JobName> history = mGson.fromJson(jmHistory, type);
            if (!history.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void putSearchHistory(JobName jobName, String jobType) {
        // The stored map is parsed twice, once here and once inside getSearchHistory. The list
        // SearchHistoryUtil returns replaces that job type's entry before the whole map is written
        // back.
        Map<String, LinkedList<JobName>> history = getAllSearchHistory();
        LinkedList<JobName> results = getSearchHistory(jobType);
        LinkedList<JobName> newResults = SearchHistoryUtil.putSearchResult(results, jobName);
        history.put(jobType, newResults);
        mSharedPreferences.edit().putString(SEARCH_HISTORY2, mGson.toJson(history)).commit();
    }

    public void setAddress(Address address) {
        mSharedPreferences.edit().putString(ADDRESS, mGson.toJson(address)).commit();
    }

    public void setApiEnvironment(ApiEnvironment.Environment environment) {
        mSharedPreferences.edit().putString(API_ENVIRONMENT, environment.toString()).commit();
    }

    public void setApiUrl(String url) {
        mSharedPreferences.edit().putString(API_URL, url).commit();
    }

    /**
     * The only write that uses apply, so it returns before the value reaches disk.
     */
    public void setContractorTerms(boolean value) { mSharedPreferences.edit().putBoolean(CONTRACTOR_TERMS, value).apply(); }

    public void setFreeTrialNotificationStatus(NotificationStatus status) {
        mSharedPreferences.edit().putInt(NEW_USER_NOTIFICATION_ID, status.getValue()).commit();
    }

    public void setHasViewedContractorNewFeature(boolean value) { mSharedPreferences.edit().putBoolean(CONTRACTOR_NEW_FEATURE, value).commit(); }

    public void setLog(String log) { mSharedPreferences.edit().putString(LOG, log).commit(); }

    public void setProject(Project project) {
        mSharedPreferences.edit().putString(PROJECT, mGson.toJson(project)).commit();
    }

    public void setSelectedEstimate(EstimateModelPricedV1 estimate) {
        mSharedPreferences.edit().putString(SELECTED_ESTIMATE, mGson.toJson(estimate)).commit();
    }

    /**
     * Save all estimates, overrides current list of estimates.
     * Each estimate is inserted at its position in the provided list.
     * @param estimates List of estimates to add
     */
    public void updateAllEstimates(List<EstimateModelPricedV1> estimates) {
        // Bodies are cleared and the project's id list is emptied before the estimates are added
        // back. For [A, B, C], indexOf gives 0, 1 and 2, which rebuilds the ids in the same order.
        // An estimate equal to an earlier one gets the earlier index, and addEstimate then skips
        // its id. With no stored project, only the bodies are saved.
        clearEstimates();
        Project project = getProject();
        if (project != null) {
            project.setEstimates(new ArrayList<String>());
            setProject(project);
        }
        for (EstimateModelPricedV1 e : estimates) {
            addEstimate(e, estimates.indexOf(e));
        }
    }

    /**
     * Saves the provided estimate model object, keyed by its id.
     * @param estimate Estimate model object to save
     */
    public void updateEstimate(EstimateModelPricedV1 estimate) {
        // Writes only the body; the project's id list is not touched, so a new id stays out of
        // getAllEstimates unless addEstimate is used.
        mEstimatePreferences.edit().putString(estimate.getId(), mGson.toJson(estimate)).commit();
    }

}
