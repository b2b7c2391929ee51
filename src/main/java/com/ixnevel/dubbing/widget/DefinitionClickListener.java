/*
 * Ties one DefinitionEntity to a click handler. A tap passes the owning DetailVideoView, that
 * entity and the tapped View to the static DetailVideoView.onDefinitionClick.
 */
package com.ixnevel.dubbing.widget;

import android.view.View;

import fm.manager.DefinitionEntity;

final class DefinitionClickListener implements View.OnClickListener {

    private final DetailVideoView view;
    private final DefinitionEntity entity;

    private DefinitionClickListener(DetailVideoView view, DefinitionEntity entity) {
        this.view = view;
        this.entity = entity;
    }

    /**
     * Returns a new listener for each entity, so each clickable item carries its own entity.
     */
    public static View.OnClickListener create(DetailVideoView view, DefinitionEntity entity) {
        return new DefinitionClickListener(view, entity);
    }

    @Override
    public void onClick(View v) {
        DetailVideoView.onDefinitionClick(view, entity, v);
    }
}
