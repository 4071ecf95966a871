// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
	private static Minecraft instance;
	public final Font font = new Font();
	public final Gui gui = new Gui();
	/**
	 * Unlike in the game, a player exists before any world is joined.
	 */
	public LocalPlayer player = new LocalPlayer();
	public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
	public boolean shiftDown;

	public Minecraft() { instance = this; }

	public static Minecraft getInstance() { return instance; }
}
