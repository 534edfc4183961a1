/*
 * Six constants naming status values; ordinal() follows declaration order, with SUCCESS at 0.
 */
package com.melnotix.model;

public enum Status {
    SUCCESS,
    ERROR,
    CANCEL,
    LOADING,
    INITIAL_LOADING,
    IN_PROGRESS
}
