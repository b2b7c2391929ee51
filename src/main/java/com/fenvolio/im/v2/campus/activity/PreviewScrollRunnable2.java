/*
 * Scrolls the PreviewActivity chapter list horizontally, in one call, by the target offset minus
 * the base offset.
 */
package com.fenvolio.im.v2.campus.activity;

class PreviewScrollRunnable2 implements Runnable {

    final PreviewActivity act;

    PreviewScrollRunnable2(PreviewActivity act){
        this.act = act;
    }

    @Override
    public void run(){
        act.chapterRecycler.scrollBy(act.targetScrollOffset - act.scrollBaseOffset, 0);
    }
}
