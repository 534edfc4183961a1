/*
 * A Glide module that lets Glide load SVG images by decoding streams into SVG objects and then
 * turning those into PictureDrawable.
 */
package com.melnotix.core.utils.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import svgcodec.SvgDrawableTranscoder;
import svgcodec.SvgStreamDecoder;

public class SvgModule extends AppGlideModule {

  @Override
  public void registerComponents(Context context, Glide glide, Registry registry) {
    // append places the SVG decoder after Glide's existing InputStream decoders.
    registry
        .register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
        .append(InputStream.class, SVG.class, new SvgStreamDecoder());
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }

}
