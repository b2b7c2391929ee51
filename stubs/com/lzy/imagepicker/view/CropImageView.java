/*
 * Stands in for ImagePicker's CropImageView: only the crop-frame shape that the app configures.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }
}
