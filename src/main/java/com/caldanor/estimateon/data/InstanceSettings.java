package com.caldanor.estimateon.data;

/**
 * The user's membership of an instance. Users of the "public" instance go through the
 * subscription checks.
 */
public final class InstanceSettings {
    private String instanceId;

    public final String getInstanceId() {
        return this.instanceId;
    }
}
