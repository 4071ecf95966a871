// Stand-in for Minecraft's link to the server: inputs are kept; callers play the server.
package net.minecraft.client.multiplayer;

import java.util.*;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public class MultiPlayerGameMode {
	public final List<String> sent = new ArrayList<>();

	public void handlePlaceRecipe(int containerId, RecipeDisplayId recipe, boolean useMaxItems) {
		// Records text only; Minecraft sends a place-recipe packet to the server.
		sent.add("place " + recipe.index() + (useMaxItems ? " all" : "") + " in " + containerId);
	}

	public void tick() {
	}

	public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, LocalPlayer player) {
		sent.add(input + " " + slot + " in " + containerId);
	}
}
