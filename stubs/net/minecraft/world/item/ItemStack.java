// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

public record ItemStack(String item, int count, int maxStackSize) {
	public static final ItemStack EMPTY = new ItemStack("air", 0, 64);

	/**
	 * Compares items only; Minecraft also compares components.
	 */
	public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) { return first.item.equals(second.item); }

	public boolean isEmpty() { return count <= 0; }

	public int getCount() { return count; }

	public int getMaxStackSize() { return maxStackSize; }

	@Override
	public String toString() { return count + " " + item; }
}
