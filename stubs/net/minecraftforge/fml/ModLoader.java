// Stand-in for Forge's mod loading at game start (Forge is served by no registry here).
package net.minecraftforge.fml;

import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/** Loads a mod the way Forge does on a client. */
public final class ModLoader {
    private ModLoader() {
    }

    /**
     * Finds the classes of the mod (a classes folder or a jar), constructs its {@code @Mod} class
     * and puts its client {@code @Mod.EventBusSubscriber} classes on the Forge bus.
     *
     * @return every class found, for the mods that look for their plug-ins among them
     */
    public static List<Class<?>> load(Path mod) throws Exception {
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        ClassLoader loader = new URLClassLoader(
                new java.net.URL[] {mod.toUri().toURL()}, ModLoader.class.getClassLoader());
        // The mod's resources (its language files) are read through this loader.
        Thread.currentThread().setContextClassLoader(loader);
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString();
                if (name.endsWith(".class")) {
                    name = name.substring(0, name.length() - 6).replace('/', '.');
                    classes.add(Class.forName(name, false, loader));
                }
            }
        }
        for (Class<?> c : classes) {
            if (c.isAnnotationPresent(Mod.class)) {
                c.getConstructor().newInstance();
            }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && sub.bus() == Mod.EventBusSubscriber.Bus.FORGE
                    && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(c);
            }
        }
        return classes;
    }
}
