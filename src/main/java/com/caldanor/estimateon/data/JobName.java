package com.caldanor.estimateon.data;

import java.util.Objects;

/**
 * A job found by the job search. Two results are the same job when their ids match, so the search
 * history keeps each job once.
 */
public final class JobName {
    private String id;
    private String name;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JobName && Objects.equals(this.id, ((JobName) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id);
    }
}
