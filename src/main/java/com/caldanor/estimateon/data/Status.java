/*
 * Two states an item can be in: InProgress or Published.
 */
package com.caldanor.estimateon.data;

public enum Status {

    InProgress,

    Published
}
