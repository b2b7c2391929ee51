/*
 * Hooks for answer fragments: restoring saved state and reacting when data loads or resets.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.os.Bundle;

public interface DatikaFragmentCallbacks {
    public void restoreState(Bundle savedInstanceState);
    public void onDataLoaded();
    public void onDataReset();
}
