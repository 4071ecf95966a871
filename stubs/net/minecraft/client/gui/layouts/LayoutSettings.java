// Stand-in for the game's layout settings: the stand-in layout centres everything.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
	public LayoutSettings alignHorizontallyCenter() { return this; }
}
