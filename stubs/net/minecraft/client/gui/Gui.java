// Stand-in for Minecraft's Gui.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
	public Screen screen;

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) {
			// The window here is always 640 by 360.
			screen.init(Minecraft.getInstance(), 640, 360);
		}
	}
}
