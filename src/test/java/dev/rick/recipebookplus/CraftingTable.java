package dev.rick.recipebookplus;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

/** The stand-in game at a crafting table, 30 recipes in its book. The settings are static: each table sets them all. */
final class CraftingTable {
	final Minecraft minecraft = new Minecraft();
	final List<String> sent = minecraft.gameMode.sent;
	final AbstractCraftingMenu menu = new AbstractCraftingMenu(7, 3, 3, minecraft.player.getInventory()) {
	};
	final RecipeBookComponent<AbstractCraftingMenu> book;

	CraftingTable(boolean available, boolean instantCrafting, boolean expanded) {
		RecipeBookPlusConfig.setInstantCraftingAvailable(true);
		RecipeBookPlusController.setEnabled(false);
		RecipeBookPlusController.setEnabled(instantCrafting);
		RecipeBookPlusConfig.setInstantCraftingAvailable(available);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(expanded);
		for (int i = 0; i < 30; i++) {
			minecraft.player.recipeBook.add(new RecipeDisplayId(i));
		}
		minecraft.player.containerMenu = menu;
		book = new RecipeBookComponent<>(menu);
		minecraft.gui.setScreen(new AbstractRecipeBookScreen<>(menu, book, Component.translatable("container.crafting")) {
		});
	}

	GuiGraphicsExtractor draw(int mouseX, int mouseY) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		minecraft.gui.screen.extractRenderState(graphics, mouseX, mouseY, 0.0f);
		return graphics;
	}

	List<String> draws(String containing) {
		return draw(0, 0).draws.stream().filter(line -> line.contains(containing)).toList();
	}

	void click(String drawn) {
		minecraft.gui.screen.mouseClicked(draw(0, 0).click(drawn), false);
	}

	static void press(Screen screen, AbstractWidget widget) {
		screen.mouseClicked(new MouseButtonEvent(widget.getX() + 1, widget.getY() + 1, 0), false);
	}

	/** The server's reply to a recipe click: planks in four grid slots, then the result, each raising the state id. */
	void reply() {
		for (int slot : new int[] {1, 2, 4, 5, 0}) {
			menu.setItem(slot, menu.getStateId() + 1, new ItemStack(slot == 0 ? "crafting_table" : "oak_planks", 1, 64));
		}
	}

	void tick(int times) {
		for (int tick = 0; tick < times; tick++) {
			minecraft.gameMode.tick();
		}
	}
}
