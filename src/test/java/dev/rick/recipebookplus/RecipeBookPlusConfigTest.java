/*
 * Checks how the mod's settings are saved to and loaded from config/recipebookplus.properties, and
 * checks the Mod Menu screen whose CycleButtons change them. The settings are static, so each test
 * first sets every value it depends on. loadedAtStart reads the file through a fresh copy of
 * RecipeBookPlusConfig, which shows what the next start of the game would see from the file alone.
 */
package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.*;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.net.*;
import java.nio.file.*;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class RecipeBookPlusConfigTest {
	/**
	 * The same relative path the FabricLoader stub gives as its config folder, so it resolves
	 * against the working directory of the test run.
	 */
	private static final Path FILE = Path.of("config", "recipebookplus.properties");

	/** The three settings as the next start of the game loads them. */
	private static String loadedAtStart() throws Exception {
		String name = RecipeBookPlusConfig.class.getName();
		try (URLClassLoader loader = new URLClassLoader(new URL[] {RecipeBookPlusConfig.class.getProtectionDomain().getCodeSource().getLocation()}) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				// Only RecipeBookPlusConfig itself is defined anew by findClass, so its static
				// initialiser reads the file again. Every other class comes from the parent loader
				// and is shared with the running test.
				return className.equals(name) ? findClass(className) : super.loadClass(className, resolve);
			}
		}) {
			Class<?> config = loader.loadClass(name);
			// The three values come back in a fixed order: enabled, available, expanded.
			return config.getMethod("isInstantCraftingEnabled").invoke(null) + " " + config.getMethod("isInstantCraftingAvailable").invoke(null)
				+ " " + config.getMethod("isExpandedRecipeBookEnabled").invoke(null);
		}
	}

	@Test
	void aChangeIsSavedWithAllThreeKeysAndARepeatWritesNothing() throws Exception {
		// Availability is made true before setEnabled(false), so the off switch is really stored.
		// The expanded setting is flipped to true and then back to false, so the last call is a
		// change and forces a save.
		RecipeBookPlusConfig.setInstantCraftingAvailable(true);
		RecipeBookPlusController.setEnabled(false);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(true);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		// Exactly three key=true or key=false lines are expected, one for each setting.
		assertEquals(3, Files.readAllLines(FILE).stream().filter(line -> line.matches("\\w+=(true|false)")).count());
		assertEquals("false true false", loadedAtStart());
		// The file is deleted, then the expanded setting is set to the value it already holds; the
		// file must stay absent, so a setter that changes nothing writes nothing.
		Files.delete(FILE);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		assertFalse(Files.exists(FILE));
	}

	@Test
	void loadingKeepsTheDefaultsWithoutAFileOrKeyAndReadsOnlyTrueAsTrue() throws Exception {
		// With no file, the values are the defaults "false true true", and loading alone does not
		// create the file.
		Files.deleteIfExists(FILE);
		assertEquals("false true true", loadedAtStart());
		assertFalse(Files.exists(FILE));
		Files.createDirectories(FILE.getParent());
		// TRUE is read as true and yes as false. The availability key is missing, so it keeps its
		// default of true, which gives "true true false".
		Files.writeString(FILE, "instantCrafting=TRUE\nexpandedRecipeBook=yes\n");
		assertEquals("true true false", loadedAtStart());
		Files.delete(FILE);
	}

	@Test
	void modMenuOpensTheSettingsScreenWhoseButtonsSaveAtOnce() {
		RecipeBookPlusConfig.setInstantCraftingAvailable(true);
		RecipeBookPlusController.setEnabled(true);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		// Creating the client sets the instance that Gui.setScreen uses to initialise the screen.
		Minecraft minecraft = new Minecraft();
		Screen parent = new Screen(Component.translatable("modmenu.title")) {
		};
		// Each modmenu entrypoint declared in a fabric.mod.json on the class path is built and
		// asked for its screen; the last one set is the one inspected.
		for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
			minecraft.gui.setScreen(api.getModConfigScreenFactory().create(parent));
		}
		Screen screen = minecraft.gui.screen;
		assertEquals("recipebookplus.config.title", screen.getTitle().key());
		List<AbstractWidget> widgets = screen.children();
		// Two toggles come first, each shown as message key, current value and tooltip key,
		// followed by the Done button.
		assertEquals(List.of(
			"recipebookplus.config.instant_crafting true recipebookplus.config.instant_crafting.tooltip",
			"recipebookplus.config.expanded_recipe_book false recipebookplus.config.expanded_recipe_book.tooltip",
			"gui.done"
		), widgets.stream().map(widget -> widget.getMessage().key() + (widget instanceof CycleButton<?> button
			? " " + button.getValue() + " " + button.getTooltip().message().key() : "")).toList());

		// The clicks land one pixel inside the expanded toggle, then the instant crafting toggle,
		// then Done. The order lets the asserts below check each change on its own.
		for (int pressed : new int[] {1, 0, 2}) {
			screen.mouseClicked(new MouseButtonEvent(widgets.get(pressed).getX() + 1, widgets.get(pressed).getY() + 1, 0), false);
		}
		assertTrue(RecipeBookPlusConfig.isExpandedRecipeBookEnabled());
		assertFalse(RecipeBookPlusConfig.isInstantCraftingAvailable());
		// Once instant crafting is made unavailable, the controller reports it off even though the
		// saved enabled setting stays true.
		assertFalse(RecipeBookPlusController.isEnabled());
		// setEnabled(false) while the feature is unavailable leaves the saved enabled setting at
		// true, as the next line checks.
		RecipeBookPlusController.setEnabled(false);
		assertTrue(RecipeBookPlusConfig.isInstantCraftingEnabled());
		// Done returns to the screen that Mod Menu passed in as the parent.
		assertSame(parent, minecraft.gui.screen);
	}
}
