// Stand-in for the game's display cycle: which of a recipe's choices is shown now.
package net.minecraft.client.gui.screens.recipebook;

public interface SlotSelectTime {
	int currentIndex();
}
