// Stand-in for Minecraft's screen layout: one centred column under a 33-pixel header for the title.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout {
	private final Screen screen;
	private final LinearLayout widgets = new LinearLayout();

	public HeaderAndFooterLayout(Screen screen) { this.screen = screen; }

	public void addTitleHeader(Component title, Font font) {
	}

	public LinearLayout addToContents(LinearLayout contents, Consumer<LayoutSettings> settings) {
		settings.accept(new LayoutSettings());
		return widgets;
	}

	public <T extends AbstractWidget> T addToFooter(T widget) { return widgets.addChild(widget); }

	public void visitWidgets(Consumer<AbstractWidget> visitor) { widgets.children.forEach(visitor); }

	public void arrangeElements() {
		for (int i = 0; i < widgets.children.size(); i++) {
			widgets.children.get(i).setPosition((screen.width - 200) / 2, 33 + 28 * i);
		}
	}
}
