// Stand-in for Minecraft's HeaderAndFooterLayout: contents and footer in one column under a 33-pixel header.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout extends LinearLayout {
	private final Screen screen;

	public HeaderAndFooterLayout(Screen screen) { this.screen = screen; }

	public void addTitleHeader(Component title, Font font) {
	}

	/**
	 * Drops the given layout and returns this one; Minecraft adds the given layout and returns it.
	 */
	public LinearLayout addToContents(LinearLayout contents, Consumer<LayoutSettings> settings) {
		settings.accept(new LayoutSettings());
		return this;
	}

	public <T extends AbstractWidget> T addToFooter(T widget) { return addChild(widget); }

	public void visitWidgets(Consumer<AbstractWidget> visitor) { children.forEach(visitor); }

	public void arrangeElements() {
		for (int i = 0; i < children.size(); i++) {
			children.get(i).setPosition((screen.width - 200) / 2, 33 + 28 * i);
		}
	}
}
