package com.melnotix.insertad.utils.spannedgridlayoutmanager;

/**
 * Exception thrown when setting an invalid number of layout spans.
 */
public final class InvalidMaxSpansException extends RuntimeException {

    /**
     * The message reports the rejected count and the minimum of 1.
     */
    public InvalidMaxSpansException(int maxSpanSize) {
        super("Invalid layout spans: " + maxSpanSize + ". Span size must be at least 1.");
    }
}
