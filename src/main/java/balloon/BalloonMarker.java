/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package balloon;

public interface BalloonMarker {
}
