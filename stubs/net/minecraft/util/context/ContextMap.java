// Stand-in for the host: a display context; the stand-in's recipes need nothing from it.
package net.minecraft.util.context;

/** An empty context. */
public class ContextMap {
}
