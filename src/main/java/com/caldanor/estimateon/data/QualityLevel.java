/*
 * Describes one quality tier by name, subheading and description, together with the line items
 * that make it up; every field stays null until its setter runs, and the list is stored by
 * reference.
 */
package com.caldanor.estimateon.data;

import java.util.List;

public final class QualityLevel {

    private String description;

    private List<LineItem> lineItems;

    private String name;

    private String subHeading;

    public final String getDescription() {
        return this.description;
    }

    public final List<LineItem> getLineItems() {
        return this.lineItems;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSubHeading() {
        return this.subHeading;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setLineItems(List<LineItem> lineItems) {
        this.lineItems = lineItems;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }
}
