/*
 * Plain holder of four strings for one line item: activity, category, selector and unit. Nothing
 * here parses, checks or relates them, and each is null until set.
 */
package com.caldanor.estimateon.data;

public final class LineItem {

    private String activity;

    private String category;

    private String selector;

    private String unit;

    public final String getActivity() {
        return this.activity;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getSelector() {
        return this.selector;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final void setActivity(String activity) {
        this.activity = activity;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setSelector(String selector) {
        this.selector = selector;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

}
