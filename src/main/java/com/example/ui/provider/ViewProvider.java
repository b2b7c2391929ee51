/*
 * Supplies a view on demand, which AppAdapter.setEmptyView installs as a placeholder.
 */
package com.example.ui.provider;

import android.view.View;

public interface ViewProvider{
    View getView();
}
