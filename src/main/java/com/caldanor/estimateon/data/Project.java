/*
 * Mutable record of a project: its id, instance id, property id, currency code, price list name
 * and the ids of its estimates, each exposed through a plain getter and setter.
 */
package com.caldanor.estimateon.data;

import java.util.ArrayList;
import java.util.List;

public final class Project {

    private String currencyCode;

    /**
     * Starts as an empty list, so getEstimates is non-null until setEstimates stores null; the
     * getter hands out this same list, so a caller's edits change the project.
     */
    private List<String> estimates = new ArrayList<>();

    private String id;

    private String instanceId;

    private String priceListName;

    private String propertyId;

    public final String getCurrencyCode() {
        return this.currencyCode;
    }

    public final List<String> getEstimates() {
        return this.estimates;
    }

    public final String getId() {
        return this.id;
    }

    public final String getInstanceId() {
        return this.instanceId;
    }

    public final String getPriceListName() {
        return this.priceListName;
    }

    public final String getPropertyId() {
        return this.propertyId;
    }

    public final void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Keeps the passed reference itself.
     */
    public final void setEstimates(List<String> estimates) {
        this.estimates = estimates;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public final void setPriceListName(String priceListName) {
        this.priceListName = priceListName;
    }

    public final void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }
}
