// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class EditBox extends AbstractWidget {
	public EditBox(int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
		// No text or typing here, only the sprite.
		drawSprite(graphics, Identifier.withDefaultNamespace("widget/text_field"));
	}
}
