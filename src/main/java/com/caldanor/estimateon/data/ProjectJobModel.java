/*
 * Editable copy of a job's name, unit and default quantity, plus a quality-level index chosen
 * later.
 */
package com.caldanor.estimateon.data;

public class ProjectJobModel {

    private String name;
    /**
     * Not set by the constructor, so it starts at 0.
     */
    private int qualityLevelIndex;
    private int quantity;
    /**
     * The constructor always overwrites this default with the job's unit.
     */
    private UnitOfMeasure unitOfMeasure = UnitOfMeasure.AreaToBeReplacedSF;

    /**
     * job must be non-null.
     */
    public ProjectJobModel(Job job) {
        this.name = job.getName();
        this.unitOfMeasure = job.getUnitOfMeasure();
        this.quantity = job.getDefaultValue();
    }

    public String getName() { return name; }
    public int getQualityLevelIndex() { return qualityLevelIndex; }
    public int getQuantity() { return quantity; }
    public UnitOfMeasure getUnitOfMeasure() { return unitOfMeasure; }

    public void setName(String name) { this.name = name; }
    public void setQualityLevelIndex(int qualityLevelIndex) { this.qualityLevelIndex = qualityLevelIndex; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) { this.unitOfMeasure = unitOfMeasure; }
}
