package app.identity;

/**
 * Common type of the identities a session can carry: none ({@link EmptyIdentity}), or one with an
 * id ({@link IdentityWithId}).
 */
public interface Identity {
}
