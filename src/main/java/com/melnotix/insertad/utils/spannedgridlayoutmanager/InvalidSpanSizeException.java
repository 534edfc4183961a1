package com.melnotix.insertad.utils.spannedgridlayoutmanager;

/**
 * Exception thrown when setting an invalid item span size. Span size must be positive and at most
 * the maximum span size.
 */
public final class InvalidSpanSizeException extends RuntimeException {

    /**
     * The message reports the rejected size and the allowed range, 1 to maxSpanSize inclusive.
     */
    public InvalidSpanSizeException(int spanSize, int maxSpanSize) {
        super("Invalid item span size: "
                + spanSize
                + ". Span size must be in the range: (1..."
                + maxSpanSize
                + ")");
    }
}
