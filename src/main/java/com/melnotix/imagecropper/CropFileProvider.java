/*
 * An empty subclass that gives the crop feature its own FileProvider class, with all behaviour
 * inherited.
 */
package com.melnotix.imagecropper;

import androidx.core.content.FileProvider;

public final class CropFileProvider extends FileProvider {

}
