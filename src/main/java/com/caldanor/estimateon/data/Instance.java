/*
 * Three read-only flags of the organisation account, exposed through getters; the class assigns
 * none itself, so each stays false until set from outside.
 */
package com.caldanor.estimateon.data;

/**
 * The organisation account the user belongs to (api/instance/current).
 */
public final class Instance {
    private boolean isLocked;
    private boolean canCreateRecons;
    private boolean requireUserSubscriptions;

    public final boolean isLocked() {
        return this.isLocked;
    }

    public final boolean getCanCreateRecons() {
        return this.canCreateRecons;
    }

    public final boolean getRequireUserSubscriptions() {
        return this.requireUserSubscriptions;
    }
}
