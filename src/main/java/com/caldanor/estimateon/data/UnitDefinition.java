/*
 * Chooses which form of unit label getUOM fetches; TITLE matches SHORT.
 */
package com.caldanor.estimateon.data;

public enum UnitDefinition {
    SHORT,
    SHORT_PLURAL,
    LONG,
    TITLE,
    DEFINITION
}
