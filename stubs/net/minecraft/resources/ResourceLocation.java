// Stand-in for Minecraft's ResourceLocation: a namespace:path id.
package net.minecraft.resources;

import java.util.Objects;

import net.minecraft.ResourceLocationException;

public class ResourceLocation {

    private final String namespace;
    private final String path;

    public ResourceLocation(String namespace, String path) {
        // The + in each pattern rejects an empty namespace or path, so "foo:" gives null here; the
        // game checks character by character and accepts an empty path.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+")) {
            throw new ResourceLocationException("Non [a-z0-9_.-/] character in id " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /** tryParse: null when the id is malformed; an id with no namespace is in minecraft's. */
    public static ResourceLocation m_135820_(String id) {
        int colon = id.indexOf(':');
        try {
            return new ResourceLocation(colon > 0 ? id.substring(0, colon) : "minecraft", id.substring(colon + 1));
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    /** getNamespace */
    public String m_135827_() { return namespace; }

    /** getPath */
    public String m_135815_() { return path; }

    public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }

    public int hashCode() { return Objects.hash(namespace, path); }

    public String toString() { return namespace + ":" + path; }
}
