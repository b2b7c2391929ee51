/*
 * Holds the string resource id shown when a list has no items.
 */
package com.example.ui.adapterv1.empty;

import androidx.annotation.StringRes;

/**
 * Item of an empty list: the tip to show in its place.
 */
public class EmptyEntity {
    @StringRes
    public int tipResId;
}
