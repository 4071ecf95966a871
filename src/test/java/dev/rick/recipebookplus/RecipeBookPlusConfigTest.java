package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.*;

import java.net.*;
import java.nio.file.*;
import java.util.List;

import org.junit.jupiter.api.Test;

class RecipeBookPlusConfigTest {
	private static final Path FILE = Path.of("config", "recipebookplus.properties");

	/** The three settings as a new start of the game loads them. */
	private static List<Object> loadedAtStart() throws Exception {
		String name = RecipeBookPlusConfig.class.getName();
		URL classes = RecipeBookPlusConfig.class.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				return className.equals(name) ? findClass(className) : super.loadClass(className, resolve);
			}
		}) {
			Class<?> config = loader.loadClass(name);
			List<Object> values = new java.util.ArrayList<>();
			for (String getter : new String[] {"isInstantCraftingEnabled", "isInstantCraftingAvailable", "isExpandedRecipeBookEnabled"}) {
				values.add(config.getMethod(getter).invoke(null));
			}
			return values;
		}
	}

	@Test
	void aChangeIsSavedWithAllThreeKeysAndARepeatWritesNothing() throws Exception {
		RecipeBookPlusConfig.setInstantCraftingAvailable(true);
		RecipeBookPlusController.setEnabled(false);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(true);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		assertEquals(3, Files.readAllLines(FILE).stream().filter(line -> line.matches("\\w+=(true|false)")).count());
		assertEquals(List.of(false, true, false), loadedAtStart());
		Files.delete(FILE);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		assertFalse(Files.exists(FILE));
	}

	@Test
	void loadingKeepsTheDefaultsWithoutAFileOrKeyAndReadsOnlyTrueAsTrue() throws Exception {
		Files.deleteIfExists(FILE);
		assertEquals(List.of(false, true, true), loadedAtStart());
		assertFalse(Files.exists(FILE));
		Files.createDirectories(FILE.getParent());
		Files.writeString(FILE, "instantCrafting=TRUE\nexpandedRecipeBook=yes\n");
		assertEquals(List.of(true, true, false), loadedAtStart());
		Files.delete(FILE);
	}
}
