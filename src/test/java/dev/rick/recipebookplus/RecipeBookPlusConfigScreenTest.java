package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class RecipeBookPlusConfigScreenTest {
	@Test
	void modMenuOpensTheSettingsScreenWhoseButtonsSaveAtOnce() {
		RecipeBookPlusConfig.setInstantCraftingAvailable(true);
		RecipeBookPlusController.setEnabled(true);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		Minecraft minecraft = new Minecraft();
		Screen parent = new Screen(Component.translatable("modmenu.title")) {
		};
		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			minecraft.gui.setScreen(api.getModConfigScreenFactory().create(parent));
		}
		Screen screen = minecraft.gui.screen;
		assertEquals("recipebookplus.config.title", screen.getTitle().key());
		List<AbstractWidget> widgets = screen.children();
		assertEquals(List.of(
			"recipebookplus.config.instant_crafting true recipebookplus.config.instant_crafting.tooltip",
			"recipebookplus.config.expanded_recipe_book false recipebookplus.config.expanded_recipe_book.tooltip",
			"gui.done"
		), widgets.stream().map(widget -> widget.getMessage().key() + (widget instanceof CycleButton<?> button
			? " " + button.getValue() + " " + button.getTooltip().message().key() : "")).toList());

		CraftingTable.press(screen, widgets.get(1));
		assertTrue(RecipeBookPlusConfig.isExpandedRecipeBookEnabled());
		// Availability off: instant crafting is off, and its stored value stays as it was.
		CraftingTable.press(screen, widgets.get(0));
		assertFalse(RecipeBookPlusConfig.isInstantCraftingAvailable());
		assertFalse(RecipeBookPlusController.isEnabled());
		RecipeBookPlusController.setEnabled(false);
		assertTrue(RecipeBookPlusConfig.isInstantCraftingEnabled());

		CraftingTable.press(screen, widgets.get(2));
		assertSame(parent, minecraft.gui.screen);
	}
}
