/*
 * Carries one priced quality level: name, subheading, description and low and high float bounds
 * for equipment, labor, labor minimum, material and total. CostViewModel.setPrices reads the
 * selected instance, widens each bound to Double and formats each pair as a range string. Values
 * are stored exactly as given; nothing here checks that low is at most high or that the total
 * matches its parts.
 */
package com.caldanor.estimateon.data;

public final class QualityLevelModelPricedV1 {

    private String description;
    /**
     * Floats keep about seven significant digits, so large prices pick up small errors, e.g.
     * 123456.78f reads back as 123456.78125, and widening to Double keeps that value.
     */
    private float highEquipmentPrice;
    /**
     * Shown by CostViewModel as the licensed contractor cost.
     */
    private float highLaborMinimumPrice;
    private float highLaborPrice;
    private float highMaterialPrice;
    /**
     * Stored as received, never summed from the other bounds here.
     */
    private float highTotalPrice;
    private float lowEquipmentPrice;
    private float lowLaborMinimumPrice;
    private float lowLaborPrice;
    private float lowMaterialPrice;
    private float lowTotalPrice;
    private String name;
    /**
     * Spelled with a lowercase h, unlike QualityLevel's subHeading.
     */
    private String subheading;

    public final String getDescription() {
        return this.description;
    }

    public final float getHighEquipmentPrice() {
        return this.highEquipmentPrice;
    }

    public final float getHighLaborMinimumPrice() {
        return this.highLaborMinimumPrice;
    }

    public final float getHighLaborPrice() {
        return this.highLaborPrice;
    }

    public final float getHighMaterialPrice() {
        return this.highMaterialPrice;
    }

    public final float getHighTotalPrice() {
        return this.highTotalPrice;
    }

    public final float getLowEquipmentPrice() {
        return this.lowEquipmentPrice;
    }

    public final float getLowLaborMinimumPrice() {
        return this.lowLaborMinimumPrice;
    }

    public final float getLowLaborPrice() {
        return this.lowLaborPrice;
    }

    public final float getLowMaterialPrice() {
        return this.lowMaterialPrice;
    }

    public final float getLowTotalPrice() {
        return this.lowTotalPrice;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSubheading() {
        return this.subheading;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setHighEquipmentPrice(float highEquipmentPrice) {
        this.highEquipmentPrice = highEquipmentPrice;
    }

    public final void setHighLaborMinimumPrice(float highLaborMinimumPrice) {
        this.highLaborMinimumPrice = highLaborMinimumPrice;
    }

    public final void setHighLaborPrice(float highLaborPrice) {
        this.highLaborPrice = highLaborPrice;
    }

    public final void setHighMaterialPrice(float highMaterialPrice) {
        this.highMaterialPrice = highMaterialPrice;
    }

    public final void setHighTotalPrice(float highTotalPrice) {
        this.highTotalPrice = highTotalPrice;
    }

    public final void setLowEquipmentPrice(float lowEquipmentPrice) {
        this.lowEquipmentPrice = lowEquipmentPrice;
    }

    public final void setLowLaborMinimumPrice(float lowLaborMinimumPrice) {
        this.lowLaborMinimumPrice = lowLaborMinimumPrice;
    }

    public final void setLowLaborPrice(float lowLaborPrice) {
        this.lowLaborPrice = lowLaborPrice;
    }

    public final void setLowMaterialPrice(float lowMaterialPrice) {
        this.lowMaterialPrice = lowMaterialPrice;
    }

    public final void setLowTotalPrice(float lowTotalPrice) {
        this.lowTotalPrice = lowTotalPrice;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSubheading(String subheading) {
        this.subheading = subheading;
    }
}
