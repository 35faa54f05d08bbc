// Stand-in for the host: the context in which recipe displays make their stacks.
package net.minecraft.world.item.crafting.display;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.context.ContextMap;

/** Makes the display context of a level. */
public class SlotDisplayContext {
    public static ContextMap fromLevel(ClientLevel level) {
        return new ContextMap();
    }
}
