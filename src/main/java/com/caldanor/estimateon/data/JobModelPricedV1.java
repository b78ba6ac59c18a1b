/*
 * Priced job holding its type, default value, image, quantity, region, unit of measure and list of
 * priced quality levels. EstimateModelPricedV1 is built from it and copies all of these except
 * region. That constructor throws if jobType or qualityLevels is null, so both must be filled
 * before conversion. Every field here is plain, mutable and unchecked.
 */
package com.caldanor.estimateon.data;

import java.util.List;

public final class JobModelPricedV1 {

    private String id;

    private String name;

    private String description;

    /**
     * Must be non-null before an EstimateModelPricedV1 is built, because that class stores the
     * type's name as a string.
     */
    private JobType jobType;

    private int defaultValue;


    private String image;

    private int quantity;

    /**
     * Not carried over into EstimateModelPricedV1.
     */
    private String region;

    private UnitOfMeasure unitOfMeasure;

    /**
     * Passed by reference into EstimateModelPricedV1, so both objects share this list.
     */
    private List<QualityLevelModelPricedV1> qualityLevels;

    public final int getDefaultValue() {
        return this.defaultValue;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final JobType getJobType() {
        return this.jobType;
    }

    public final String getName() {
        return this.name;
    }

    public final List<QualityLevelModelPricedV1> getQualityLevels() {
        return this.qualityLevels;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final String getRegion() {
        return this.region;
    }

    public final UnitOfMeasure getUnitOfMeasure() {
        return this.unitOfMeasure;
    }

    public final void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setJobType(JobType jobType) {
        this.jobType = jobType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setQualityLevels(List<QualityLevelModelPricedV1> qualityLevels) {
        this.qualityLevels = qualityLevels;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    public final void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }



}
