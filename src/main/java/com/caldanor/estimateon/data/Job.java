package com.caldanor.estimateon.data;

/**
 * A job of the catalogue with its unit of measure and default quantity.
 */
public class Job {
    private String id;
    private String name;
    private UnitOfMeasure unitOfMeasure;
    private int defaultValue;

    public String getId() { return id; }
    public String getName() { return name; }
    public UnitOfMeasure getUnitOfMeasure() { return unitOfMeasure; }
    public int getDefaultValue() { return defaultValue; }
}
