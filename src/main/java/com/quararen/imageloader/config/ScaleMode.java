/*
 * How a loaded picture fills its view.
 */
package com.quararen.imageloader.config;

public enum ScaleMode {
    /** Fills the view, cropping what overflows. */
    CENTER_CROP
}
