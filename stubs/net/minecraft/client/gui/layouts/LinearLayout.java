// Stand-in for Minecraft's LinearLayout.
package net.minecraft.client.gui.layouts;

import java.util.*;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout {
	final List<AbstractWidget> children = new ArrayList<>();

	public static LinearLayout vertical() { return new LinearLayout(); }

	/**
	 * Ignores the spacing, which Minecraft's LinearLayout applies.
	 */
	public LinearLayout spacing(int spacing) { return this; }

	public <T extends AbstractWidget> T addChild(T child) {
		children.add(child);
		return child;
	}
}
