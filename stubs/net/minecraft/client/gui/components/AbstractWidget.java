// Stand-in for Minecraft's AbstractWidget.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public abstract class AbstractWidget {
	private int x;
	private int y;
	protected int width;
	protected int height;
	protected final Component message;
	public boolean visible = true;
	private boolean hovered;
	private boolean focused;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public int getX() { return x; }

	public int getY() { return y; }

	public Component getMessage() { return message; }

	public void setX(int x) { this.x = x; }

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setWidth(int width) { this.width = width; }

	public void setFocused(boolean focused) { this.focused = focused; }

	public boolean isHoveredOrFocused() { return hovered || focused; }

	/**
	 * Minecraft also requires the widget to be active.
	 */
	public boolean isMouseOver(double mouseX, double mouseY) { return visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }

	/**
	 * Unlike Minecraft's widget, this ignores which mouse button was pressed and whether the
	 * widget is active, and it plays no click sound.
	 */
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (!isMouseOver(event.x(), event.y())) {
			return false;
		}
		onClick(event, doubleClick);
		return true;
	}

	public void onClick(MouseButtonEvent event, boolean doubleClick) {
	}

	public boolean shouldTakeFocusAfterInteraction() { return true; }

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		hovered = isMouseOver(mouseX, mouseY);
		if (visible) {
			extractWidgetRenderState(graphics);
		}
	}

	protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics);

	protected void drawSprite(GuiGraphicsExtractor graphics, Identifier sprite) {
		graphics.blitSprite(RenderPipeline.GUI_TEXTURED, sprite, x, y, width, height);
	}
}
