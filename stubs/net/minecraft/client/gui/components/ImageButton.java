// Stand-in for Minecraft's image button: drawn as a sprite.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class ImageButton extends Button {
	private final WidgetSprites sprites;

	public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, Button.OnPress onPress) {
		super(x, y, width, height, Component.translatable(""), onPress);
		this.sprites = sprites;
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) { drawSprite(graphics, sprites.get(true, isHoveredOrFocused())); }
}
