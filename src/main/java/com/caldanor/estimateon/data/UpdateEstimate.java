/*
 * Mutable holder for changing one estimate: its id, a new quantity and the chosen quality-level
 * index. Quantity is a float here while ProjectJobModel keeps an int; fields start at null or zero
 * until set.
 */
package com.caldanor.estimateon.data;

public final class UpdateEstimate {

    private String id;

    private float quantity;

    private int selectedQualityLevel;

    public final String getId() {
        return this.id;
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

    public final void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public final void setSelectedQualityLevel(int selectedQualityLevel) {
        this.selectedQualityLevel = selectedQualityLevel;
    }
}
