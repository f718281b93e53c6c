// Stand-in for Minecraft's ResourceLocation (the game is not rebuilt here).
package net.minecraft.resources;

/** A resource id, namespace:path. */
public record ResourceLocation(String namespace, String path) {
    /** An id in the namespace minecraft. */
    public ResourceLocation(String path) {
        this("minecraft", path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
