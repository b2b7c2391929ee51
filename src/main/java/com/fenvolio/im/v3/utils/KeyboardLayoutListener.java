/*
 * On each global layout, compares the window's visible height with the watcher's stored baseline.
 * A drop or rise of more than 200 px is reported to the watcher's listener as the keyboard shown
 * or hidden, with the size of the change.
 */
package com.fenvolio.im.v3.utils;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{


        final KeyboardHeightWatcher owner;

        KeyboardLayoutListener(KeyboardHeightWatcher owner) {
            this.owner = owner;
        }

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            owner.rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            System.out.println(""+visibleHeight);
            // The first layout only records the baseline, for example 1920, and reports nothing.
            if(owner.lastHeight == 0){
                owner.lastHeight = visibleHeight;
                return;
            }

            if(owner.lastHeight == visibleHeight){
                return;
            }

            // a change of more than 200 px counts as the keyboard opening or closing
            if(owner.lastHeight - visibleHeight > 200){
                if(owner.listener != null){
                    // A move from 1920 to 1100 reports shown with 820, and 1100 becomes the new
                    // baseline.
                    owner.listener.onKeyboardShown(owner.lastHeight - visibleHeight);
                }
                owner.lastHeight = visibleHeight;
                return;
            }

            // A change of 200 px or less matches neither branch and keeps the old baseline, so
            // several small shifts are measured against it together.
            if(visibleHeight - owner.lastHeight > 200){
                if(owner.listener != null){
                    owner.listener.onKeyboardHidden(visibleHeight- owner.lastHeight);
                }
                owner.lastHeight = visibleHeight;
            }

        }
    }
