/*
 * Single-method callback that hands one result of type T to the listener.
 */
package app.favourite;

public interface ResultCallback<T> {
  void onResult(T data);
}
