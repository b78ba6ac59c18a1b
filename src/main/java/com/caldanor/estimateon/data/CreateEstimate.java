/*
 * Carries the fields for creating an estimate: job id, project id, quantity and selected quality
 * level. All four are kept as strings, so any number must already be in text form, and each field
 * is null until set.
 */
package com.caldanor.estimateon.data;

public final class CreateEstimate {
    private String jobId;

    private String quantity;

    private String selectedQualityLevel;

    private String projectId;

    public final String getJobId() {
        return this.jobId;
    }

    public final String getProjectId() {
        return this.projectId;
    }

    public final String getQuantity() {
        return this.quantity;
    }

    public final String getSelectedQualityLevel() {
        return this.selectedQualityLevel;
    }

    public final void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public final void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public final void setSelectedQualityLevel(String selectedQualityLevel) {
        this.selectedQualityLevel = selectedQualityLevel;
    }


}
