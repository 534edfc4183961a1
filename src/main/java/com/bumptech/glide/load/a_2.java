/*
 * Asks a list of ImageHeaderParser objects, in list order, for an image's orientation or type and
 * returns the first answer that is not -1 or UNKNOWN. Input can be an InputStream, a
 * ParcelFileDescriptorRewinder or a ByteBuffer. Each public method wraps its source in a small
 * callback, and the private loops c and g call that callback once per parser. Streams are marked,
 * then reset after each parser so every parser reads from the same start, while descriptor sources
 * open a fresh buffered stream for each parser.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public final class a_2 {

  private interface f_2 {
    int a(ImageHeaderParser imageHeaderParser) throws IOException;
  }

  private interface g_2 {
    ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
  }

  public static int b(List<ImageHeaderParser> parsers, final InputStream is, final ArrayPool byteArrayPool) throws IOException {
    // A null stream yields -1 without consulting any parser.
    if (is == null) {
      return -1;
    }
    InputStream toUse = is;
    // reset() needs mark support, so any other stream is first buffered through the array pool.
    if (!is.markSupported()) {
      InputStream pooledStream = new RecyclableBufferedInputStream(is, byteArrayPool);
      toUse = pooledStream;
    }
    // The mark stays valid only for this many bytes read, so a parser reading further may leave
    // InputStream.reset() unable to return to the mark.
    toUse.mark(5242880);
    final InputStream streamToUse = toUse;
    return c(parsers, new f_2() {
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          int x = parser.getOrientation(streamToUse, byteArrayPool);
          return x;
        } finally {
          // This runs even when the parser throws, so the next parser starts at the marked
          // position.
          streamToUse.reset();
        }
      }
    });
  }

  public static int a(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
    return c(parsers, new f_2() {
      public int a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        // A new stream over the rewound descriptor is opened for each parser and closed
        // afterwards.
        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);

          int c = parser.getOrientation(is, byteArrayPool);
          return c;
        } finally {
          if (is != null) {
            try {
              // A failed close is ignored so it cannot replace the parsed orientation or the
              // parser's own exception.
              is.close();
            } catch (IOException e) {
            }
          }
          // Rewinding again leaves the descriptor at its start for the next parser or the caller.
          rewinder.rewindAndGet();
        }
      }
    });
  }

  public static ImageType e(List<ImageHeaderParser> parsers, InputStream is, final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return UNKNOWN;
    }
    InputStream toUse = is;
    if (!is.markSupported()) {
      InputStream pooledStream = new RecyclableBufferedInputStream(is, byteArrayPool);
      toUse = pooledStream;
    }
    toUse.mark(5242880);
    final InputStream streamToUse = toUse;
    return g(parsers, new g_2() {
      public ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          ImageType b = parser.getType(streamToUse);
          return b;
        } finally {
          streamToUse.reset();
        }
      }
    });
  }

  public static ImageType d(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder, final ArrayPool byteArrayPool) throws IOException {
    return g(parsers, new g_2() {
      public ImageType a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);

          ImageType b = parser.getType(is);
          return b;
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
            }
          }
          rewinder.rewindAndGet();
        }
      }
    });
  }

  public static ImageType f(List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return UNKNOWN;
    }
    return g(parsers, new g_2() {
      public ImageType a(ImageHeaderParser parser) throws IOException {
        return parser.getType(byteBuffer);
      }
    });
  }

  /**
   * For example, with parsers returning -1 and then 6, the result is 6 and any later parsers are
   * skipped; an empty list, or -1 from every parser, gives -1.
   */
  private static int c(List<ImageHeaderParser> parsers, f_2 parser) throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      int parsedOrientation = parser.a(parsers.get(i));
      if (parsedOrientation != -1) {
        return parsedOrientation;
      }
    }
    return -1;
  }

  /**
   * The same first-hit loop for types: UNKNOWN means this parser could not tell, so the next one
   * is tried.
   */
  private static ImageType g(List<ImageHeaderParser> parsers, g_2 parser) throws IOException {
    int size = parsers.size();
    for (int i = 0; i < size; i++) {
      ImageType parsedType = parser.a(parsers.get(i));
      if (parsedType != UNKNOWN) {
        return parsedType;
      }
    }
    return UNKNOWN;
  }
}
