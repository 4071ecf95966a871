// Stand-in for Minecraft's SlotSelectTime.
package net.minecraft.client.gui.screens.recipebook;

public interface SlotSelectTime {
	int currentIndex();
}
