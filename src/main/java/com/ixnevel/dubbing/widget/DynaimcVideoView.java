/*
 * Specializes DetailVideoView by overriding its per-screen layout, its touch handling and its
 * state-driven controls visibility. updateForScreen switches a fixed set of inherited views on or
 * off for screen values 0, 1 and 2, and values 0 and 2 give identical layouts. onTouch hands
 * events to the parent only when currentScreen is neither 0 nor 2. setUiWitStateAndScreen lets the
 * parent apply the new state first, then sets controlsLayout visibility from currentState, so this
 * subclass decides whether the controls are shown.
 */
package com.ixnevel.dubbing.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class DynaimcVideoView extends DetailVideoView {
    public DynaimcVideoView(Context context) {
        super(context);
    }


    public DynaimcVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateForScreen(int screen) {
        Log.d("DetailVideoView", "currentScreenUpdateView : " + screen);
        // Screen 1 shows fullMode, definitionView and backgroundView in place of standardMode. Any
        // screen value other than 0, 1 or 2 leaves every view as it was.
        if (screen == 1) {
            standardMode.setVisibility(View.GONE);
            fullMode.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            definitionView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.VISIBLE);
            controlsLayout.setVisibility(View.VISIBLE);
            // On every handled screen the completion, loading and definition-switch layers are
            // hidden, so a screen change clears any of them left showing.
            completeLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            definitionSwitchLayout.setVisibility(View.GONE);
        } else if (screen == 0) {
            // Screen 0 shows standardMode and hides fullMode, definitionView and backgroundView.
            standardMode.setVisibility(View.VISIBLE);
            fullMode.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            definitionView.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.VISIBLE);
            completeLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            definitionSwitchLayout.setVisibility(View.GONE);
        } else if (screen == 2) {

            // Screen 2 applies exactly the same visibilities as screen 0.
            standardMode.setVisibility(View.VISIBLE);
            fullMode.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
            definitionView.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.GONE);
            controlsLayout.setVisibility(View.VISIBLE);
            completeLayout.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            definitionSwitchLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches are only handled by the parent on screens other than 0 and 2
        if (currentScreen == 2 || currentScreen == 0) {
            // Returning false skips super.onTouch and leaves the event unconsumed on these two
            // screens.
            return false;
        } else {
            return super.onTouch(view, motionEvent);
        }
    }


    @Override
    public void setUiWitStateAndScreen(int state) {
        // The parent runs first, so the visibility set below replaces any visibility it gave
        // controlsLayout.
        super.setUiWitStateAndScreen(state);
        // Controls visibility follows the current player state
        switch (currentState) {
            case 0:
                controlsLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                // INVISIBLE keeps the controls' layout space. ShowPanelAnimatorListener uses GONE
                // instead.
                controlsLayout.setVisibility(View.INVISIBLE);
                break;
            // In state 2, screen 1 only shows the controls, while every other screen also calls
            // startHideTimer.
            case 2:
                if (currentScreen == 1) {
                    controlsLayout.setVisibility(View.VISIBLE);
                } else {
                    controlsLayout.setVisibility(View.VISIBLE);
                    startHideTimer();
                }
                break;
            // Both branches give the same result, so state 3 hides the controls on any screen.
            // States 5 (shown) and 6 (hidden) likewise ignore the screen.
            case 3:
                if (currentScreen == 1) {
                    controlsLayout.setVisibility(View.INVISIBLE);
                } else {
                    controlsLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case 5:
                if (currentScreen == 1) {
                    controlsLayout.setVisibility(View.VISIBLE);
                } else {
                    controlsLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 6:
                if (currentScreen == 1) {
                    controlsLayout.setVisibility(View.INVISIBLE);
                } else {
                    controlsLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case 7:
                controlsLayout.setVisibility(View.VISIBLE);
                break;
            case 8:
                controlsLayout.setVisibility(View.INVISIBLE);
                break;
            case 9:
                controlsLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
