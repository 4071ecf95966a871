// Stand-in for the game's client: the player, the game mode, the screen shown, and whether shift is held.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	private static Minecraft instance;
	public final Font font = new Font();
	public final Gui gui = new Gui(this);
	public LocalPlayer player = new LocalPlayer();
	public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
	public boolean shiftDown;

	public Minecraft() { instance = this; }

	public static Minecraft getInstance() { return instance; }
}
