/*
 * One named quality level of an estimate, with a low and a high price for each of equipment,
 * labor, labor minimum, material and total: ten floats in all. Nothing here derives one price from
 * another or checks that low is below high; each value is stored exactly as set. The floats
 * default to 0 and the name to null.
 */
package com.caldanor.estimateon.data;

public final class EstimateQualityLevel {

    /**
     * High end of a range; each high field pairs with the low field of the same name.
     */
    private float highEquipmentPrice;

    private float highLaborMinimumPrice;

    private float highLaborPrice;

    private float highMaterialPrice;

    /**
     * Stored as given, not summed from the other high prices.
     */
    private float highTotalPrice;

    /**
     * Low end of a range, matching the high fields.
     */
    private float lowEquipmentPrice;

    private float lowLaborMinimumPrice;

    private float lowLaborPrice;

    private float lowMaterialPrice;

    /**
     * Like highTotalPrice, this is stored rather than computed.
     */
    private float lowTotalPrice;

    /**
     * Label of this level. EstimateModel picks a level by its position in the list, not by this
     * name.
     */
    private String name;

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

}
