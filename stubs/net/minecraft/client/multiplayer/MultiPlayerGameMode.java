// Stand-in for the game's link to the server: each input is kept in sent; the server's replies are played by the caller.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public class MultiPlayerGameMode {
	public final List<String> sent = new ArrayList<>();

	public void handlePlaceRecipe(int containerId, RecipeDisplayId recipe, boolean useMaxItems) {
		sent.add("place " + recipe.index() + (useMaxItems ? " all" : "") + " in " + containerId);
	}

	public void tick() {
	}

	public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, LocalPlayer player) {
		sent.add(input + " " + slot + " in " + containerId);
	}
}
