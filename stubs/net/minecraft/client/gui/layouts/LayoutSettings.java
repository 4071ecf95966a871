// Stand-in for Minecraft's layout settings: all is centred.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
	public LayoutSettings alignHorizontallyCenter() { return this; }
}
