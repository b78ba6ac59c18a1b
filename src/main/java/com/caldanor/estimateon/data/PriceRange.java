/*
 * Holds a low and a high price for six cost categories (equipment, labor minimum, labor, market,
 * material and total) as doubles, each read and written through its own plain accessor. All fields
 * start at 0.0 and no setter checks its argument, so neither "low at most high" nor "total equals
 * the parts" is held by this class; whoever fills it decides those values.
 */
package com.caldanor.estimateon.data;

public final class PriceRange {

    private double highEquipmentPrice;

    /**
     * Labor-minimum bounds are kept apart from the labor bounds; CostViewModel shows the float
     * version of this pair as the licensed contractor cost.
     */
    private double highLaborMinimumPrice;

    private double highLaborPrice;

    /**
     * Market bounds have no counterpart in QualityLevelModelPricedV1, which also stores its prices
     * as float rather than double.
     */
    private double highMarketPrice;

    private double highMaterialPrice;

    /**
     * Total bounds are set on their own; changing a component bound never changes them.
     */
    private double highTotalPrice;

    private double lowEquipmentPrice;

    private double lowLaborMinimumPrice;

    private double lowLaborPrice;

    private double lowMarketPrice;

    private double lowMaterialPrice;

    private double lowTotalPrice;

    public final double getHighEquipmentPrice() {
        return this.highEquipmentPrice;
    }

    public final double getHighLaborMinimumPrice() {
        return this.highLaborMinimumPrice;
    }

    public final double getHighLaborPrice() {
        return this.highLaborPrice;
    }

    public final double getHighMarketPrice() {
        return this.highMarketPrice;
    }

    public final double getHighMaterialPrice() {
        return this.highMaterialPrice;
    }

    public final double getHighTotalPrice() {
        return this.highTotalPrice;
    }

    public final double getLowEquipmentPrice() {
        return this.lowEquipmentPrice;
    }

    public final double getLowLaborMinimumPrice() {
        return this.lowLaborMinimumPrice;
    }

    public final double getLowLaborPrice() {
        return this.lowLaborPrice;
    }

    public final double getLowMarketPrice() {
        return this.lowMarketPrice;
    }

    public final double getLowMaterialPrice() {
        return this.lowMaterialPrice;
    }

    public final double getLowTotalPrice() {
        return this.lowTotalPrice;
    }

    public final void setHighEquipmentPrice(double highEquipmentPrice) {
        this.highEquipmentPrice = highEquipmentPrice;
    }

    public final void setHighLaborMinimumPrice(double highLaborMinimumPrice) {
        this.highLaborMinimumPrice = highLaborMinimumPrice;
    }

    public final void setHighLaborPrice(double highLaborPrice) {
        this.highLaborPrice = highLaborPrice;
    }

    public final void setHighMarketPrice(double highMarketPrice) {
        this.highMarketPrice = highMarketPrice;
    }

    public final void setHighMaterialPrice(double highMaterialPrice) {
        this.highMaterialPrice = highMaterialPrice;
    }

    public final void setHighTotalPrice(double highTotalPrice) {
        this.highTotalPrice = highTotalPrice;
    }

    public final void setLowEquipmentPrice(double lowEquipmentPrice) {
        this.lowEquipmentPrice = lowEquipmentPrice;
    }

    public final void setLowLaborMinimumPrice(double lowLaborMinimumPrice) {
        this.lowLaborMinimumPrice = lowLaborMinimumPrice;
    }

    public final void setLowLaborPrice(double lowLaborPrice) {
        this.lowLaborPrice = lowLaborPrice;
    }

    public final void setLowMarketPrice(double lowMarketPrice) {
        this.lowMarketPrice = lowMarketPrice;
    }

    public final void setLowMaterialPrice(double lowMaterialPrice) {
        this.lowMaterialPrice = lowMaterialPrice;
    }

    public final void setLowTotalPrice(double lowTotalPrice) {
        this.lowTotalPrice = lowTotalPrice;
    }
}
