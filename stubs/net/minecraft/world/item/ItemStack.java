package net.minecraft.world.item;

/** Stand-in for Minecraft's ItemStack: one stack of an item. */
public final class ItemStack {
    private final Item item;

    public ItemStack(final Item item) {
        this.item = item;
    }

    /**
     * A null item comes back as is; Minecraft returns air for an empty stack.
     */
    public Item getItem() {
        return item;
    }
}
