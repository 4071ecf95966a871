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

/**
 * The stand-in game with a crafting table open and its recipe book shown, 30 recipes in the book.
 * The settings are static, so each table sets all of them first.
 */
final class CraftingTable {
	final Minecraft minecraft = new Minecraft();
	final AbstractCraftingMenu menu = new AbstractCraftingMenu(7, 3, 3, minecraft.player.getInventory()) {
	};
	final RecipeBookComponent<AbstractCraftingMenu> book;
	final Screen screen;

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
		screen = minecraft.gui.screen;
	}

	GuiGraphicsExtractor draw(int mouseX, int mouseY) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.extractRenderState(graphics, mouseX, mouseY, 0.0f);
		return graphics;
	}

	List<String> draws() {
		return draw(0, 0).draws;
	}

	void click(String drawn) {
		screen.mouseClicked(draw(0, 0).click(drawn), false);
	}

	static boolean press(Screen screen, AbstractWidget widget) {
		return screen.mouseClicked(new MouseButtonEvent(widget.getX() + 1, widget.getY() + 1, 0), false);
	}

	/** The server's reply to a recipe click: planks in four grid slots, then the result, each with a new state id. */
	void reply(String result) {
		for (int slot : new int[] {1, 2, 4, 5, 0}) {
			menu.setItem(slot, menu.getStateId() + 1, new ItemStack(slot == 0 ? result : "oak_planks", 1, 64));
		}
	}

	void tick(int times) {
		for (int tick = 0; tick < times; tick++) {
			minecraft.gameMode.tick();
		}
	}

	List<String> sent() {
		return minecraft.gameMode.sent;
	}
}
