// Stand-in for Minecraft's narration output (the game is not rebuilt here).
package net.minecraft.client.gui.narration;

/** Where a widget tells the narrator what it is. */
public interface NarrationElementOutput {
}
