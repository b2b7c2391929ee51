package com.example.ui.widget;

/**
 * Maps RecordProgress2.State ordinals to switch case numbers, starting at 1.
 */
class ProgressStateSwitchMap {
    static final int [] $SwitchMap$com$example$ui$widget$RecordProgress2$State;
    static {
        $SwitchMap$com$example$ui$widget$RecordProgress2$State = new int[RecordProgress2.State.values().length];
        // NoSuchFieldError is ignored so a missing constant leaves its slot at 0, which matches no
        // case.
        try {
            $SwitchMap$com$example$ui$widget$RecordProgress2$State[RecordProgress2.State.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}

        try {
            $SwitchMap$com$example$ui$widget$RecordProgress2$State[RecordProgress2.State.UNNORMAL.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
