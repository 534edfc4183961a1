/*
 * Identity that exposes a string id, implemented by the id-bearing identity classes.
 */
package app.identity;

public interface IdentityWithId extends Identity {
    String getId();
}
