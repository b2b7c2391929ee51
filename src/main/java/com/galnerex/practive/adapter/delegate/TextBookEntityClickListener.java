/*
 * Opens the book chooser for the tapped textbook entry by passing the whole entity object to
 * CoreRouter's openChooseBook.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

class TextBookEntityClickListener implements View.OnClickListener {
    final TextBookEntityDelegate delegate;
    final ChooseTextBookEntity entity;

    TextBookEntityClickListener(TextBookEntityDelegate delegate, ChooseTextBookEntity entity) {
        this.delegate = delegate;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        CoreRouter.getInstance().openChooseBook(entity);
    }
}
