/*
 * Priced estimate for one job, filled from a JobModelPricedV1. Its own id, project id, selected
 * level and currency code are then added through setters. equals and hashCode are written by hand
 * over the same thirteen fields, so equal instances hash alike and can be used in hash-based sets
 * and maps.
 */
package com.caldanor.estimateon.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class EstimateModelPricedV1 {

    /**
     * Copies the job's id, quantity, type, default value, image, name, description, unit and
     * quality levels. It throws if the job is null, has no job type or has no quality levels. id,
     * projectId, selectedQualityLevel and currencyCode stay null or 0 for the caller to set.
     */
    public EstimateModelPricedV1(JobModelPricedV1 jM) {
        super();
        this.qualityLevels = new ArrayList<>();
        Intrinsics.checkNotNullParameter(jM, "jM");
        this.jobId = jM.getId();
        this.quantity = jM.getQuantity();
        JobType jobType = jM.getJobType();
        Intrinsics.checkNotNull(jobType);
        // The type is stored as the enum constant's name, so JobType.MachineLearning becomes
        // "MachineLearning".
        this.jobType = jobType.toString();
        this.defaultValue = jM.getDefaultValue();
        this.image = jM.getImage();
        this.name = jM.getName();
        this.description = jM.getDescription();
        this.unitOfMeasure = jM.getUnitOfMeasure();
        List<QualityLevelModelPricedV1> qualityLevels = jM.getQualityLevels();
        Intrinsics.checkNotNull(qualityLevels);
        // The job's own list object is kept, not a copy, so a change made to it through either
        // object is seen by both.
        this.qualityLevels = qualityLevels;
    }

    private String id;


    private String projectId;

    private String jobId;

    private String jobType;

    /**
     * Index into qualityLevels. The constructor does not set it, so it starts at 0.
     */
    private int selectedQualityLevel;

    private int quantity;


    public final void setId(String id) {
        this.id = id;
    }

    public final void setProjectId(String projectId) {
        this.projectId = projectId;
    }


    private int defaultValue;

    private String image;

    private String name;

    private String description;


    private UnitOfMeasure unitOfMeasure;

    public final String getId() {
        return id;
    }

    public final String getProjectId() {
        return projectId;
    }

    /**
     * The constructor does not set this either; it stays null until setCurrencyCode is called.
     */
    private String currencyCode;

    private List<QualityLevelModelPricedV1> qualityLevels;

    /**
     * Strings are compared case-sensitively, with two nulls counting as equal. Quality levels are
     * compared with the list's own equals. Every field that hashCode takes is compared.
     */
    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        // Only another EstimateModelPricedV1 is compared field by field. unitOfMeasure is compared
        // by reference and the int fields by value.
        if (other instanceof EstimateModelPricedV1) {

            EstimateModelPricedV1 eMP = (EstimateModelPricedV1) other;
            if (StringsKt.equals(eMP.id, this.id, false) &&
                    StringsKt.equals(eMP.projectId, this.projectId, false) &&
                    StringsKt.equals(eMP.jobId, this.jobId, false) &&
                    eMP.quantity == this.quantity &&
                    eMP.selectedQualityLevel == this.selectedQualityLevel &&
                    StringsKt.equals(eMP.jobType, this.jobType, false) &&
                    eMP.defaultValue == this.defaultValue &&
                    StringsKt.equals(eMP.image, this.image, false) &&
                    StringsKt.equals(eMP.name, this.name, false) &&
                    StringsKt.equals(eMP.description, this.description, false) &&
                    eMP.unitOfMeasure == this.unitOfMeasure &&
                    Intrinsics.areEqual(eMP.qualityLevels, this.qualityLevels) &&
                    StringsKt.equals(eMP.currencyCode, this.currencyCode, false)
            ) {
                equal = true;
            }

            return equal;
        } else {
            // For any other type, including null, Object's identity check is used. It returns
            // false because other cannot be this object.
            return super.equals(other);
        }
    }

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final int getDefaultValue() {
        return this.defaultValue;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getJobId() {
        return this.jobId;
    }

    public final String getJobType() {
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

    public final int getSelectedQualityLevel() {
        return this.selectedQualityLevel;
    }

    public final UnitOfMeasure getUnitOfMeasure() {
        return this.unitOfMeasure;
    }

    /**
     * Folds the fields together in the same order equals checks them, multiplying by 31 at each
     * step and using 0 for a null string or unit; the int arithmetic may overflow and wrap. For
     * example, with every field null or 0 and an empty quality list, the running value stays 0
     * until the list adds 1 (an empty List's hash). One more multiply by 31 gives 31, and a null
     * currency adds 0, so the result is 31.
     */
    @Override
    public int hashCode() {
        int currencyCodeHash = 0;
        String value = this.id;
        int result;
        if (value != null) {
            result = value.hashCode();
        } else {
            result = 0;
        }

        result *= 31;
        value = this.projectId;
        int fieldHash;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.jobId;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        // Int fields are added directly rather than hashed, so a quantity of 2 adds 2 at this
        // step.
        result = (result + fieldHash) * 31 + this.quantity;
        result = (result * 31 + this.selectedQualityLevel) * 31;
        value = this.jobType;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31 + this.defaultValue;
        result *= 31;
        value = this.image;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.name;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        value = this.description;
        if (value != null) {
            fieldHash = value.hashCode();
        } else {
            fieldHash = 0;
        }

        result = (result + fieldHash) * 31;
        UnitOfMeasure unitOfMeasure = this.unitOfMeasure;
        if (unitOfMeasure != null) {
            fieldHash = unitOfMeasure.hashCode();
        } else {
            fieldHash = 0;
        }

        // The list's hash depends on the order of its quality levels and on each level's own
        // hashCode.
        result = ((result + fieldHash) * 31 + this.qualityLevels.hashCode()) * 31;
        value = this.currencyCode;
        if (value != null) {
            currencyCodeHash = value.hashCode();
        }

        return result + currencyCodeHash;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public final void setDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setImage(String image) {
        this.image = image;
    }

    public final void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public final void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setQualityLevels(List<QualityLevelModelPricedV1> qualityLevels) {
        // Throws on null. hashCode calls this list's hashCode without a null check, so it depends
        // on the list never being null.
        Intrinsics.checkNotNullParameter(qualityLevels, "<set-?>");
        this.qualityLevels = qualityLevels;
    }

    public final void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public final void setSelectedQualityLevel(int selectedQualityLevel) {
        this.selectedQualityLevel = selectedQualityLevel;
    }

    public final void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

}
