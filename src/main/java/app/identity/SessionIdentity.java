/*
 * Marker interface for session-scoped identities; it adds no members to Identity.
 */
package app.identity;

public interface SessionIdentity extends Identity {
}
