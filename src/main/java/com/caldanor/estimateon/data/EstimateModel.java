/*
 * Per-job estimate state built from a Job: name, job id, starting quantity, the list of quality
 * levels and the index of the selected one. The selected level is a position in qualityLevels.
 * setQualityLevels resets it for each new list, discarding any earlier choice.
 */
package com.caldanor.estimateon.data;

import java.util.List;

public class EstimateModel {

    private String name;

    private int selectedQualityLevel;

    private List<EstimateQualityLevel> qualityLevels;

    private int quantity;

    private String jobId;

    /**
     * qualityLevels is still null at this point, so the selected level starts at 0. The quantity
     * starts at the job's default value.
     */
    public EstimateModel(Job job) {
        this.name = job.getName();
        this.jobId = job.getId();
        this.selectedQualityLevel = this.initSelectedQualityLevel();
        this.quantity = job.getDefaultValue();
    }

    /**
     * Integer division picks the middle index: 5 levels give 2, 4 levels give 2 (the upper of the
     * two middle ones), and 1 level gives 0. A null or empty list also gives 0.
     */
    private int initSelectedQualityLevel() {
        if (qualityLevels != null) {
            if (qualityLevels.size() > 0) {
                return qualityLevels.size() / 2;
            }
        }
        return 0;
    }

    public String getJobId() {
        return this.jobId;
    }

    public String getName() {
        return this.name;
    }

    public List<EstimateQualityLevel> getQualityLevels() {
        return this.qualityLevels;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public int getSelectedQualityLevel() {
        return this.selectedQualityLevel;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQualityLevels(List<EstimateQualityLevel> qualityLevels) {
        this.qualityLevels = qualityLevels;
        // The middle level is picked once the levels are known.
        this.selectedQualityLevel = this.initSelectedQualityLevel();
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSelectedQualityLevel(int selectedQualityLevel) {
        this.selectedQualityLevel = selectedQualityLevel;
    }


}
