/*
 * Holds an API URL and a stack name as plain mutable fields that are null until set; neither is
 * checked.
 */
package com.caldanor.estimateon.data;

public final class BackendStack {

    private String apiUrl;

    private String stackName;

    public final String getApiUrl() {
        return apiUrl;
    }

    public final String getStackName() {
        return stackName;
    }

    public final void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public final void setStackName(String stackName) {
        this.stackName = stackName;
    }
}
