// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class Button extends AbstractWidget {
	private final OnPress onPress;

	public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) { onPress.onPress(this); }

	/**
	 * Only the plain button sprite is drawn here, while Minecraft's Button also picks disabled or
	 * highlighted sprites and draws its label.
	 */
	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) { drawSprite(graphics, Identifier.withDefaultNamespace("widget/button")); }

	public interface OnPress {
		void onPress(Button button);
	}

	public record Builder(Component message, OnPress onPress, int width) {
		private Builder(Component message, OnPress onPress) { this(message, onPress, 150); }

		public Builder width(int width) { return new Builder(message, onPress, width); }

		public Button build() { return new Button(0, 0, width, 20, message, onPress); }
	}
}
