// Stand-in for Minecraft's start: a short, printed run of the mod.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public final class Main {
	/**
	 * Unlike Minecraft's Main, which starts the game, this prints a scripted run: each modmenu
	 * settings screen with its widgets, then a crafting screen with 30 recipes, a click on the
	 * book button and then on a recipe, a server reply, and what was sent and drawn.
	 */
	public static void main(String[] args) {
		Minecraft minecraft = new Minecraft();
		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			minecraft.gui.setScreen(api.getModConfigScreenFactory().create(null));
			System.out.println("Settings screen " + minecraft.gui.screen.getTitle().key());
			for (AbstractWidget widget : minecraft.gui.screen.children()) {
				System.out.println("  " + widget.getMessage().key() + (widget instanceof CycleButton<?> button ? " " + button.getValue() : ""));
			}
		}
		minecraft.player.getInventory().setItem(0, new ItemStack("crafting_table", 3, 64));
		for (int i = 0; i < 30; i++) {
			minecraft.player.recipeBook.add(new RecipeDisplayId(i));
		}
		AbstractCraftingMenu menu = new AbstractCraftingMenu(1, 3, 3, minecraft.player.getInventory()) {
		};
		minecraft.player.containerMenu = menu;
		minecraft.gui.setScreen(new AbstractRecipeBookScreen<>(menu, new RecipeBookComponent<>(menu), Component.translatable("container.crafting")) {
		});
		System.out.println("Crafting screen:\n  " + String.join("\n  ", draw(minecraft).draws));
		for (String clicked : new String[] {"recipe_book_plus", "slot_craftable"}) {
			minecraft.gui.screen.mouseClicked(draw(minecraft).click(clicked), false);
			System.out.println("Clicked " + draw(minecraft).draws.stream().filter(line -> line.contains(clicked)).findFirst().orElseThrow());
		}
		reply(menu);
		minecraft.gameMode.tick();
		System.out.println("Inputs sent: " + minecraft.gameMode.sent + "\nSlots drawn: " + draw(minecraft).draws.stream().filter(line -> line.startsWith("item")).toList()
				+ "\nOverlay message: " + minecraft.player.overlayMessage);
	}

	/** The server's reply: planks in four grid slots, then a crafting table in the result, each raising the state id. */
	public static void reply(AbstractCraftingMenu menu) {
		for (int slot : new int[] {1, 2, 4, 5, 0}) {
			menu.setItem(slot, menu.getStateId() + 1, new ItemStack(slot == 0 ? "crafting_table" : "oak_planks", 1, 64));
		}
	}

	private static GuiGraphicsExtractor draw(Minecraft minecraft) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		minecraft.gui.screen.extractRenderState(graphics, 0, 0, 0.0f);
		return graphics;
	}
}
