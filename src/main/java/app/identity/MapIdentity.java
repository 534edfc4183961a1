/*
 * Identity built from an attribute map alone; it exposes the map and an id getter.
 */
package app.identity;

import java.util.Map;

public final class MapIdentity implements IdentityWithId {
    /**
     * Nothing in this class assigns this field, so it stays null.
     */
    private String id;
    private final Map<String, Object> attributes;

    public MapIdentity(Map<String, ? extends Object> attributes) {
        // The unchecked cast stores the caller's map itself, so the caller's changes remain
        // visible.
        this.attributes = (Map<String, Object>) attributes;
    }

    public final Map<String, Object> getAttributes() {
        return this.attributes;
    }

    @Override // app.identity.IdentityWithId
    public String getId() {
        // This returns null, because the constructor sets only the attributes.
        return this.id;
    }
}
