/*
 * Adds a step that sets up the record view to the shared fragment callbacks.
 */
package com.fenvolio.im.v3.answer.refactor;

public interface AudioRecordContract extends DatikaFragmentCallbacks{
    public void initRecordView();
}
