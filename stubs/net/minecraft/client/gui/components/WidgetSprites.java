// Stand-in for Minecraft's WidgetSprites.
package net.minecraft.client.gui.components;

import net.minecraft.resources.Identifier;

public record WidgetSprites(Identifier enabled, Identifier disabled, Identifier enabledFocused, Identifier disabledFocused) {
	public WidgetSprites(Identifier sprite) { this(sprite, sprite, sprite, sprite); }

	public Identifier get(boolean isEnabled, boolean isFocused) {
		return isEnabled ? (isFocused ? enabledFocused : enabled) : (isFocused ? disabledFocused : disabled);
	}
}
