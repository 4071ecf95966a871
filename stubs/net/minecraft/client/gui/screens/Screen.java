// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private final List<AbstractWidget> children = new ArrayList<>();
	private AbstractWidget focused;

	protected Screen(Component title) { this.title = title; }

	public Component getTitle() { return title; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		init();
	}

	protected void init() {
	}

	/**
	 * Empty here, unlike Minecraft, whose default rebuilds the widgets by clearing them and
	 * calling init again.
	 */
	protected void repositionElements() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		children.add(widget);
		return widget;
	}

	public List<AbstractWidget> children() { return children; }

	public AbstractWidget getFocused() { return focused; }

	public void setFocused(AbstractWidget widget) {
		if (focused != null) {
			focused.setFocused(false);
		}
		focused = widget;
		if (widget != null) {
			widget.setFocused(true);
		}
	}

	public void onClose() { minecraft.gui.setScreen(null); }

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		for (AbstractWidget widget : children) {
			if (widget.mouseClicked(event, doubleClick)) {
				setFocused(widget.shouldTakeFocusAfterInteraction() ? widget : focused);
				return true;
			}
		}
		return false;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		for (AbstractWidget widget : children) {
			widget.extractRenderState(graphics, mouseX, mouseY, delta);
		}
	}
}
