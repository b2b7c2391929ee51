package com.example.ui.widget;

/**
 * Relays CircleView animation start and end to RecordProgress2's callback when present.
 */
class CircleEventRelay implements CircleView.AnimationListener {
    final RecordProgress2 progress;

    CircleEventRelay(RecordProgress2 progress) {
        this.progress = progress;
    }

    @Override
    public void onStart() {
        if (progress.callback != null) {
            progress.callback.onStart();
        }
    }

    @Override
    public void onEnd() {
        if (progress.callback != null) {
            progress.callback.onEnd();
        }
    }
}
