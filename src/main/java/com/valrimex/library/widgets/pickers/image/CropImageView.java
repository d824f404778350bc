package com.valrimex.library.widgets.pickers.image;

/**
 * Crop settings for {@link ImagePicker}. The picker crops without showing an editable crop view,
 * so only the crop shape is kept here.
 */
public class CropImageView {

    public enum CropShape {
        RECTANGLE
    }
}
