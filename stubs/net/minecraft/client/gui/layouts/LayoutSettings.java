// Stand-in for Minecraft's LayoutSettings.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
	public LayoutSettings alignHorizontallyCenter() { return this; }
}
