package com.caldanor.estimateon.util;

import com.caldanor.estimateon.data.JobName;

import java.util.LinkedList;

public class SearchHistoryUtil {

    private static final int MAX_SEARCH_HISTORY_LENGTH = 15;

    public static LinkedList<JobName> putSearchResult(LinkedList<JobName> previousSearches, JobName newSearchTerm) {
        // Same list, not a copy: the caller's list is changed in place.
        LinkedList<JobName> modifiedSearchList = previousSearches;

        // Remove search term from list if it already exists in the list
        modifiedSearchList.remove(newSearchTerm);

        // Add new search term to the top of the linked list
        modifiedSearchList.addFirst(newSearchTerm);

        // If list size exceeds limit then remove the extra terms from the bottom
        while (modifiedSearchList.size() > MAX_SEARCH_HISTORY_LENGTH) {
            modifiedSearchList.removeLast();
        }

        return modifiedSearchList;
    }
}
