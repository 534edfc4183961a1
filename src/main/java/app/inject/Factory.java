/*
 * Marker interface extending javax.inject Provider, adding no members.
 */
package app.inject;

import javax.inject.Provider;

public interface Factory<T> extends Provider<T> {
}
