// Stand-in for the game's layout settings: whether an element is centred across the screen.
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
	boolean centered;

	public LayoutSettings alignHorizontallyCenter() {
		centered = true;
		return this;
	}
}
