// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public class LocalPlayer {
	private final Container inventory = new Container(36);
	/**
	 * A plain list here; Minecraft's player holds a ClientRecipeBook.
	 */
	public final List<RecipeDisplayId> recipeBook = new ArrayList<>();
	public AbstractContainerMenu containerMenu;
	public Component overlayMessage;

	public Container getInventory() { return inventory; }

	public void sendOverlayMessage(Component message) { overlayMessage = message; }
}
