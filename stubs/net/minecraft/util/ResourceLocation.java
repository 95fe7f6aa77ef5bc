// Part of the stand-in for Minecraft 1.12.2 / Forge (see README): not the game, only what the mod calls.
package net.minecraft.util;

public class ResourceLocation {
    protected final String domain;
    protected final String path;

    public ResourceLocation(String domain, String path) {
        // Lowercased in the default locale here; the game uses Locale.ROOT.
        this.domain = domain.toLowerCase();
        this.path = path.toLowerCase();
    }

    /** "domain:path"; without a colon the domain is minecraft. */
    public ResourceLocation(String name) {
        this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "minecraft", name.substring(name.indexOf(':') + 1));
    }

    public String getResourceDomain() { return domain; }

    public String getResourcePath() { return path; }

    @Override
    public String toString() { return domain + ":" + path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }

    @Override
    public int hashCode() { return toString().hashCode(); }
}
