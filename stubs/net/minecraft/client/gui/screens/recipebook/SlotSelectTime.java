// Stand-in for Minecraft's display cycle of a recipe's choices.
package net.minecraft.client.gui.screens.recipebook;

public interface SlotSelectTime {
	int currentIndex();
}
