// Stand-in for the game's player: its open menu, 36-slot inventory, known recipes and last overlay message.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public class LocalPlayer {
	private final Container inventory = new Container(36);
	public final List<RecipeDisplayId> recipeBook = new ArrayList<>();
	public AbstractContainerMenu containerMenu;
	public Component overlayMessage;

	public Container getInventory() { return inventory; }

	public void sendOverlayMessage(Component message) { overlayMessage = message; }
}
