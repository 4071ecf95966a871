// Stand-in for the game's screen layout: the title in a 33-pixel header, the contents below it, a footer at the bottom.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout {
	private final Screen screen;
	private final LinearLayout footer = new LinearLayout();
	private final LayoutSettings contentsSettings = new LayoutSettings();
	private LinearLayout contents = new LinearLayout();

	public HeaderAndFooterLayout(Screen screen) { this.screen = screen; }

	/** The title is drawn by the screen itself. */
	public void addTitleHeader(Component title, Font font) {
	}

	public LinearLayout addToContents(LinearLayout layout, Consumer<LayoutSettings> settings) {
		settings.accept(contentsSettings);
		return contents = layout;
	}

	public <T extends AbstractWidget> T addToFooter(T widget) { return footer.addChild(widget); }

	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		contents.children.forEach(visitor);
		footer.children.forEach(visitor);
	}

	public void arrangeElements() {
		int y = 33;
		for (AbstractWidget widget : contents.children) {
			widget.setPosition(contentsSettings.centered ? (screen.width - widget.getWidth()) / 2 : 0, y);
			y += 20 + contents.spacing;
		}
		for (AbstractWidget widget : footer.children) {
			widget.setPosition((screen.width - widget.getWidth()) / 2, screen.height - 26);
		}
	}
}
