// Stand-in for Fabric Loader's FabricLoader: the game's config folder and the entrypoints that each fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.MixinAgent;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	public static FabricLoader getInstance() { return INSTANCE; }

	/** config under the working directory, which stands for the game's folder. */
	public Path getConfigDir() { return Path.of("config"); }

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (JsonObject mod : MixinAgent.mods()) {
			JsonObject declared = mod.getAsJsonObject("entrypoints");
			if (declared == null || !declared.has(key)) {
				continue;
			}
			for (JsonElement name : declared.getAsJsonArray(key)) {
				try {
					entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
				} catch (ReflectiveOperationException exception) {
					throw new IllegalStateException(exception);
				}
			}
		}
		return entrypoints;
	}
}
