// Stand-in for Minecraft's recipe id: an index.
package net.minecraft.world.item.crafting.display;

public record RecipeDisplayId(int index) {
}
