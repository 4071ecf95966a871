package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class RecipeBookPlusConfigScreenTest {
	private final Minecraft minecraft = new Minecraft();
	private final Screen parent = new Screen(Component.translatable("menu.modmenu")) {
	};

	private Screen open() {
		List<ModMenuApi> entrypoints = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class);
		assertEquals(1, entrypoints.size());
		minecraft.gui.setScreen(entrypoints.get(0).getModConfigScreenFactory().create(parent));
		return minecraft.gui.screen;
	}

	@Test
	void modMenuOpensTheSettingsScreenWhoseButtonsSaveAtOnce() {
		RecipeBookPlusConfig.setInstantCraftingAvailable(true);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		Screen screen = open();
		assertEquals("recipebookplus.config.title", screen.getTitle().key());
		List<AbstractWidget> widgets = screen.children();
		assertEquals(3, widgets.size());
		CycleButton<?> instantCrafting = (CycleButton<?>) widgets.get(0);
		CycleButton<?> expanded = (CycleButton<?>) widgets.get(1);
		assertEquals("recipebookplus.config.instant_crafting", instantCrafting.getMessage().key());
		assertEquals("recipebookplus.config.instant_crafting.tooltip", instantCrafting.getTooltip().message().key());
		assertEquals(true, instantCrafting.getValue());
		assertEquals("recipebookplus.config.expanded_recipe_book", expanded.getMessage().key());
		assertEquals("recipebookplus.config.expanded_recipe_book.tooltip", expanded.getTooltip().message().key());
		assertEquals(false, expanded.getValue());

		CraftingTable.press(screen, expanded);
		assertTrue(RecipeBookPlusConfig.isExpandedRecipeBookEnabled());
		CraftingTable.press(screen, instantCrafting);
		assertFalse(RecipeBookPlusConfig.isInstantCraftingAvailable());

		assertEquals("gui.done", widgets.get(2).getMessage().key());
		CraftingTable.press(screen, widgets.get(2));
		assertSame(parent, minecraft.gui.screen);
	}

	@Test
	void unavailableInstantCraftingIsOffButKeepsItsStoredValue() {
		RecipeBookPlusConfig.setInstantCraftingAvailable(true);
		RecipeBookPlusController.setEnabled(true);
		Screen screen = open();
		CraftingTable.press(screen, screen.children().get(0));
		assertFalse(RecipeBookPlusController.isEnabled());
		RecipeBookPlusController.setEnabled(false);
		assertTrue(RecipeBookPlusConfig.isInstantCraftingEnabled());
	}
}
