// Stand-in for Fabric Loader's FabricLoader.
package net.fabricmc.loader.api;

import com.google.gson.*;

import java.io.IOException;
import java.nio.file.Path;
import java.util.*;

import net.fabricmc.loader.impl.MixinAgent;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() { return INSTANCE; }

	/** The working directory stands for the game's folder. */
	public Path getConfigDir() { return Path.of("config"); }

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		try {
			for (JsonObject mod : MixinAgent.mods()) {
				JsonObject declared = mod.getAsJsonObject("entrypoints");
				if (declared != null && declared.has(key)) {
					// Only plain class-name entries with no-argument constructors work here,
					// unlike Fabric Loader, which also takes object entries.
					for (JsonElement name : declared.getAsJsonArray(key)) {
						entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
					}
				}
			}
		} catch (ReflectiveOperationException | IOException exception) {
			throw new IllegalStateException(exception);
		}
		return entrypoints;
	}
}
