/*
 * Callback delivering three results of independent types in one call.
 */
package app.favourite;

public interface TripleCallback<T, P, Z> {
  void onResult(T first, P second, Z third);
}
