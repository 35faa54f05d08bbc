// Stand-in for the host: text alignments.
package net.minecraft.client.gui;

/** Where text stands against its x. */
public enum TextAlignment {
    CENTER
}
