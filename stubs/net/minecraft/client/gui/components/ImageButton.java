// Stand-in for Minecraft's ImageButton.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public class ImageButton extends Button {
	private final WidgetSprites sprites;

	public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, Button.OnPress onPress) {
		super(x, y, width, height, null, onPress);
		this.sprites = sprites;
	}

	/**
	 * This always uses the enabled sprite, unlike Minecraft, which checks whether the button is
	 * active.
	 */
	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) { drawSprite(graphics, sprites.get(true, isHoveredOrFocused())); }
}
