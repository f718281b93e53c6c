// Stand-in for Forge's @Mod annotation (Forge is served by no registry here).
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.minecraftforge.api.distmarker.Dist;

/** Marks a mod's main class; {@link net.minecraftforge.fml.ModLoader} constructs it. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String value();

    /** Marks a class whose static {@code @SubscribeEvent} methods go on a bus at start. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface EventBusSubscriber {
        String modid();

        Bus bus() default Bus.FORGE;

        Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

        enum Bus { FORGE, MOD }
    }
}
