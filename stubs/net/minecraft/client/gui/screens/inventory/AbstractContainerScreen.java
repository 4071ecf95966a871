// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int leftPos;

	protected AbstractContainerScreen(T menu, Component title) {
		super(title);
		this.menu = menu;
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		for (Slot slot : menu.slots) {
			extractSlot(graphics, slot);
		}
	}

	protected void extractSlot(GuiGraphicsExtractor graphics, Slot slot) {
		if (slot.hasItem()) {
			// Uses a fixed height of 166 instead of Minecraft's topPos from imageHeight.
			graphics.item(slot.getItem(), leftPos + slot.x, (height - 166) / 2 + slot.y);
		}
	}
}
