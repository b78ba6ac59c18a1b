/*
 * Compact estimate record holding its own id, project id, job id, selected quality level index and
 * quantity. Unlike EstimateModelPricedV1, quantity is a float, so fractional amounts such as 2.5
 * fit, and no prices or quality levels are carried. Fields stay null or 0 until set, and no setter
 * checks its value.
 */
package com.caldanor.estimateon.data;

public final class EstimateModelV2 {

    private String id;


    private String projectId;

    private String jobId;

    private int selectedQualityLevel;

    private float quantity;

    public final String getId() {
        return this.id;
    }

    public final String getJobId() {
        return this.jobId;
    }

    public final String getProjectId() {
        return this.projectId;
    }

    public final float getQuantity() {
        return this.quantity;
    }

    public final int getSelectedQualityLevel() {
        return this.selectedQualityLevel;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public final void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public final void setSelectedQualityLevel(int selectedQualityLevel) {
        this.selectedQualityLevel = selectedQualityLevel;
    }


}
