/*
 * Declares an empty marker interface that adds no methods to implementers.
 */
package com.melnotix.my.dash.models.common;

public interface InjectableData {}
