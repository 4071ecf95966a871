/*
 * Keeps three client-side switches in static fields, loads them once from
 * recipebookplus.properties in the Fabric config directory when the class initializes, and
 * rewrites the whole file each time a setter changes a value. Instant crafting defaults to off,
 * while its availability and the expanded recipe book default to on. A missing or unreadable file
 * leaves those defaults in place.
 */
package dev.rick.recipebookplus;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class RecipeBookPlusConfig {
	private static final String INSTANT_CRAFTING_ENABLED_PROPERTY = "instantCrafting";
	private static final String INSTANT_CRAFTING_AVAILABLE_PROPERTY = "instantCraftingAvailable";
	private static final String EXPANDED_RECIPE_BOOK_PROPERTY = "expandedRecipeBook";
	private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("recipebookplus.properties");
	private static final Logger LOGGER = LoggerFactory.getLogger(RecipeBookPlusConfig.class);
	/**
	 * Starts false; load overwrites these three fields only when the file exists and is read
	 * without error.
	 */
	private static boolean instantCraftingEnabled;
	private static boolean instantCraftingAvailable = true;
	private static boolean expandedRecipeBookEnabled = true;

	static {
		// Runs when the class is first used, so every getter already sees the stored values;
		// CONFIG_PATH and LOGGER are declared above this block because static initializers run in
		// textual order.
		load();
	}

	private RecipeBookPlusConfig() {
	}

	public static boolean isInstantCraftingEnabled() {
		return instantCraftingEnabled;
	}

	public static void setInstantCraftingEnabled(boolean enabled) {
		// Writing only on a real change means setting the same value again never touches the disk.
		if (instantCraftingEnabled != enabled) {
			instantCraftingEnabled = enabled;
			save();
		}
	}

	public static boolean isInstantCraftingAvailable() {
		return instantCraftingAvailable;
	}

	public static void setInstantCraftingAvailable(boolean available) {
		if (instantCraftingAvailable != available) {
			instantCraftingAvailable = available;
			save();
		}
	}

	public static boolean isExpandedRecipeBookEnabled() {
		return expandedRecipeBookEnabled;
	}

	public static void setExpandedRecipeBookEnabled(boolean enabled) {
		if (expandedRecipeBookEnabled != enabled) {
			expandedRecipeBookEnabled = enabled;
			save();
		}
	}

	private static void load() {
		// With no file, the defaults stay and nothing is written until a setter changes a value.
		if (!Files.exists(CONFIG_PATH)) {
			return;
		}

		Properties properties = new Properties();
		try (InputStream input = Files.newInputStream(CONFIG_PATH)) {
			properties.load(input);
			instantCraftingEnabled = booleanProperty(properties, INSTANT_CRAFTING_ENABLED_PROPERTY, false);
			instantCraftingAvailable = booleanProperty(properties, INSTANT_CRAFTING_AVAILABLE_PROPERTY, true);
			expandedRecipeBookEnabled = booleanProperty(
				properties,
				EXPANDED_RECIPE_BOOK_PROPERTY,
				true
			);
		} catch (IOException exception) {
			LOGGER.warn("Could not load RecipeBookPlus settings", exception);
		}
	}

	/**
	 * A missing key falls back to the default's text, but any present value other than true, in
	 * any letter case, parses to false, so instantCraftingAvailable=yes turns the option off.
	 */
	private static boolean booleanProperty(Properties properties, String name, boolean defaultValue) {
		return Boolean.parseBoolean(properties.getProperty(name, Boolean.toString(defaultValue)));
	}

	private static void save() {
		Properties properties = new Properties();
		properties.setProperty(INSTANT_CRAFTING_ENABLED_PROPERTY, Boolean.toString(instantCraftingEnabled));
		properties.setProperty(INSTANT_CRAFTING_AVAILABLE_PROPERTY, Boolean.toString(instantCraftingAvailable));
		properties.setProperty(EXPANDED_RECIPE_BOOK_PROPERTY, Boolean.toString(expandedRecipeBookEnabled));

		try {
			// Creates the config directory if needed; all three keys are always written, so a file
			// lacking one gains it on the next change.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (OutputStream output = Files.newOutputStream(CONFIG_PATH)) {
				properties.store(output, "RecipeBookPlus");
			}
		} catch (IOException exception) {
			// A failed write keeps the new value in memory for the current session only.
			LOGGER.warn("Could not save RecipeBookPlus settings", exception);
		}
	}
}
