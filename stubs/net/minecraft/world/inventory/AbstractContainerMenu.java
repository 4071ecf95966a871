// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();
	private int stateId;
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(int containerId) { this.containerId = containerId; }

	/**
	 * Returns nothing here; Minecraft's addSlot returns the slot it added.
	 */
	protected void addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
	}

	public int getStateId() { return stateId; }

	/** A slot update from the server. */
	public void setItem(int slotId, int stateId, ItemStack stack) {
		slots.get(slotId).container.setItem(slots.get(slotId).getContainerSlot(), stack);
		this.stateId = stateId;
	}

	public ItemStack getCarried() { return carried; }

	public void setCarried(ItemStack carried) { this.carried = carried; }
}
