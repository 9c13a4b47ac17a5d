package net.minecraft.resources;

/** Stand-in for Minecraft's ResourceLocation: a validated namespace:path id. */
public final class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(final String id) {
        final int colon = id.indexOf(':');
        namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        path = id.substring(colon + 1);
        // An id starting with ':' throws here, unlike Minecraft, which gives it the minecraft
        // namespace; Minecraft also throws ResourceLocationException rather than
        // IllegalArgumentException.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_.\\-/]+")) {
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + id);
        }
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof ResourceLocation r && toString().equals(r.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
