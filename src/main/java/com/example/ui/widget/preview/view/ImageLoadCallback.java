/*
 * Receives the outcome of an image load: an error or a success.
 */
package com.example.ui.widget.preview.view;

import androidx.annotation.Nullable;

public interface ImageLoadCallback {
    void onError(Throwable th);

    void onSuccess(@Nullable String str);
}
