/*
 * Identity made of a fixed id and an attribute map supplied by the caller, with both returned
 * unchanged by the getters.
 */
package app.identity;

import java.util.Map;

public final class IdentityWithAttributes implements IdentityWithId {
    private final String id;
    private final Map<String, Object> attributes;

    public IdentityWithAttributes(String id, Map<String, ? extends Object> attributes) {
        this.id = id;
        // The unchecked cast keeps the caller's own map, so later changes to that map show through
        // getAttributes.
        this.attributes = (Map<String, Object>) attributes;
    }

    public final Map<String, Object> getAttributes() {
        return this.attributes;
    }

    @Override // app.identity.IdentityWithId
    public String getId() {
        return this.id;
    }
}
