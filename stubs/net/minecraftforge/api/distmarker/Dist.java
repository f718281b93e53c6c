// Stand-in for Forge's Dist (Forge is served by no registry here).
package net.minecraftforge.api.distmarker;

/** The sides a game runs on. */
public enum Dist { CLIENT, DEDICATED_SERVER }
