/*
 * Turns an SVG document, such as SvgStreamDecoder produces, into a drawable that Glide can hand to
 * a view: the whole document is rendered once into a Picture, and the drawable replays that
 * recording.
 */
package svgcodec;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/** Renders a decoded SVG into a PictureDrawable (registered by SvgModule). */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

  @Override
  public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
    SVG svg = toTranscode.get();
    // The document is recorded here, so each later draw of the PictureDrawable replays the Picture
    // rather than parsing the SVG again.
    Picture picture = svg.renderToPicture();
    return new SimpleResource<>(new PictureDrawable(picture));
  }
}
