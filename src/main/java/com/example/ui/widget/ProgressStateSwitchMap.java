/*
 * Builds a table, indexed by ImageState ordinal, that gives each state a case number.
 */
package com.example.ui.widget;

/**
 * Maps RecordProgress2.ImageState ordinals to switch case numbers, starting at 1.
 */
class ProgressStateSwitchMap {
    static final int [] CASES_BY_IMAGE_STATE;
    static {
        // Sized to the full enum, so any state not listed below keeps case 0.
        CASES_BY_IMAGE_STATE = new int[RecordProgress2.ImageState.values().length];
        try {
            // A NoSuchFieldError is swallowed so that a constant absent at runtime leaves its slot
            // at 0 instead of failing class initialisation.
            CASES_BY_IMAGE_STATE[RecordProgress2.ImageState.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            CASES_BY_IMAGE_STATE[RecordProgress2.ImageState.UNNORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
