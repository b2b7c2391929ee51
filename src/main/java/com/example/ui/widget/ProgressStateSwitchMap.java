package com.example.ui.widget;

/**
 * Maps RecordProgress2.ImageState ordinals to switch case numbers, starting at 1.
 */
class ProgressStateSwitchMap {
    static final int [] $SwitchMap$com$example$ui$widget$RecordProgress2$State;
    static {
        $SwitchMap$com$example$ui$widget$RecordProgress2$State = new int[RecordProgress2.ImageState.values().length];
        // NoSuchFieldError is ignored so a missing constant leaves its slot at 0, which matches no
        // case.
        try {
            $SwitchMap$com$example$ui$widget$RecordProgress2$State[RecordProgress2.ImageState.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$example$ui$widget$RecordProgress2$State[RecordProgress2.ImageState.UNNORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
