package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class RecipeBookPlusConfigTest {
	private static final Path FILE = Path.of("config", "recipebookplus.properties");

	/** Loads the settings class anew, as at a game start, and reads its three values. */
	private static List<Object> freshStart() throws Exception {
		String name = RecipeBookPlusConfig.class.getName();
		URL classes = RecipeBookPlusConfig.class.getProtectionDomain().getCodeSource().getLocation();
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getSystemClassLoader()) {
			@Override
			protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
				return className.equals(name) ? findClass(className) : super.loadClass(className, resolve);
			}
		}) {
			Class<?> config = loader.loadClass(name);
			return List.of(
				config.getMethod("isInstantCraftingEnabled").invoke(null),
				config.getMethod("isInstantCraftingAvailable").invoke(null),
				config.getMethod("isExpandedRecipeBookEnabled").invoke(null)
			);
		}
	}

	private static Properties saved() throws Exception {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(FILE)) {
			properties.load(reader);
		}
		return properties;
	}

	@Test
	void eachChangeIsSavedWithAllKeysAndLoadedAtTheNextStart() throws Exception {
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(true);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		assertEquals("false", saved().getProperty("expandedRecipeBook"));
		assertEquals(3, saved().size());
		assertEquals(List.of(RecipeBookPlusConfig.isInstantCraftingEnabled(), RecipeBookPlusConfig.isInstantCraftingAvailable(), false), freshStart());

		Files.delete(FILE);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(false);
		RecipeBookPlusConfig.setInstantCraftingAvailable(RecipeBookPlusConfig.isInstantCraftingAvailable());
		assertFalse(Files.exists(FILE), "a setter that repeats the value writes nothing");
	}

	@Test
	void withoutAFileTheDefaultsHoldAndNothingIsWritten() throws Exception {
		Files.deleteIfExists(FILE);
		assertEquals(List.of(false, true, true), freshStart());
		assertFalse(Files.exists(FILE));
	}

	@Test
	void onlyTrueInAnyCaseReadsTrueAndAMissingKeyKeepsItsDefault() throws Exception {
		Files.createDirectories(FILE.getParent());
		Files.writeString(FILE, "instantCrafting=TRUE\nexpandedRecipeBook=yes\n");
		assertEquals(List.of(true, true, false), freshStart());
		Files.writeString(FILE, "instantCraftingAvailable=false\n");
		assertEquals(List.of(false, false, true), freshStart());
		assertTrue(Files.deleteIfExists(FILE));
	}
}
