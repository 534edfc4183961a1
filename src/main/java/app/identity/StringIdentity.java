/*
 * Identity consisting only of a string id, fixed at construction and returned by getId.
 */
package app.identity;

public final class StringIdentity implements IdentityWithId {
    private final String id;

    public StringIdentity(String id) {
        this.id = id;
    }

    @Override // app.identity.IdentityWithId
    public String getId() {
        return this.id;
    }
}
