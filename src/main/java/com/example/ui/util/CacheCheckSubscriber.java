package com.example.ui.util;

import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

/**
 * Receives the outcome of a Fresco disk-cache lookup started by ImageLoader.checkDiskCache. It
 * skips null or unfinished sources and reads the Boolean result once the lookup has finished.
 * Failures are ignored.
 */
class CacheCheckSubscriber extends BaseDataSubscriber<Boolean> {
    final ImageLoader loader;
    CacheCheckSubscriber(ImageLoader imageLoader) {
        loader = imageLoader;
    }
    @Override
    protected void onNewResultImpl(DataSource<Boolean> dataSource) {
        if (dataSource == null || !dataSource.isFinished()) {
            return;
        }
        boolean isInCache = dataSource.getResult();
    }

    @Override
    protected void onFailureImpl(DataSource<Boolean> dataSource) {

    }

}
