// Stand-in for Minecraft's AbstractCraftingMenu.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.Container;

public abstract class AbstractCraftingMenu extends AbstractContainerMenu {
	private final int gridSize;

	protected AbstractCraftingMenu(int containerId, int gridWidth, int gridHeight, Container inventory) {
		super(containerId);
		gridSize = gridWidth * gridHeight;
		// Plain containers here; Minecraft uses a result container and a crafting grid container.
		addSlot(new Slot(new Container(1), 0, 124, 35));
		Container grid = new Container(gridSize);
		for (int i = 0; i < gridSize; i++) {
			addSlot(new Slot(grid, i, 30 + 18 * (i % gridWidth), 17 + 18 * (i / gridWidth)));
		}
		for (int i = 0; i < 36; i++) {
			addSlot(new Slot(inventory, (i + 9) % 36, 8 + 18 * (i % 9), 84 + 18 * (i / 9)));
		}
	}

	public Slot getResultSlot() { return slots.get(0); }

	public List<Slot> getInputGridSlots() { return slots.subList(1, 1 + gridSize); }
}
