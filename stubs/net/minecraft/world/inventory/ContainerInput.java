// Stand-in for the host: the kinds of click a client sends on a container slot.
package net.minecraft.world.inventory;

/** A container click kind. */
public enum ContainerInput {
    QUICK_MOVE
}
