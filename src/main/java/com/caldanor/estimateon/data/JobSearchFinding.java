/*
 * The list and the selected id are never null: the constructor starts them as a new empty list and
 * an empty string, and their setters throw on null. The position has no check and starts at 0.
 */
package com.caldanor.estimateon.data;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the searched terms and the job selected from a search.
 */
public final class JobSearchFinding {
    private List<String> searchedTerms;
    private String selectedJobId;
    private int selectedJobPosition;

    public JobSearchFinding() {
        // Each instance gets its own list, and the getter returns it directly, so terms can be
        // added through getSearchedTerms without calling the setter.
        this.searchedTerms = new ArrayList<>();
        this.selectedJobId = "";
    }

    public final List<String> getSearchedTerms() {
        return this.searchedTerms;
    }

    public final String getSelectedJobId() {
        return this.selectedJobId;
    }

    public final int getSelectedJobPosition() {
        return this.selectedJobPosition;
    }

    public final void setSearchedTerms(List<String> searchedTerms) {
        Intrinsics.checkNotNullParameter(searchedTerms, "<set-?>");
        this.searchedTerms = searchedTerms;
    }

    public final void setSelectedJobId(String selectedJobId) {
        Intrinsics.checkNotNullParameter(selectedJobId, "<set-?>");
        this.selectedJobId = selectedJobId;
    }

    public final void setSelectedJobPosition(int selectedJobPosition) {
        this.selectedJobPosition = selectedJobPosition;
    }

}
