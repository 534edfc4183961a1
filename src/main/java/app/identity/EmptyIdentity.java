/*
 * Session identity that carries no data, shared through the single INSTANCE.
 */
package app.identity;

public final class EmptyIdentity implements SessionIdentity {
    public static final EmptyIdentity INSTANCE = new EmptyIdentity();

    private EmptyIdentity() {
    }
}
