// Stand-in for Forge's event bus annotation (Forge is served by no registry here).
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an event handler; its one parameter's type picks the events it gets. */
@Retention(RetentionPolicy.RUNTIME)
public @interface SubscribeEvent {
}
