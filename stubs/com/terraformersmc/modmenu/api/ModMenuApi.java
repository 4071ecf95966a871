// Stand-in for Mod Menu's API: the entrypoint that offers a mod's settings screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	default ConfigScreenFactory<?> getModConfigScreenFactory() { return parent -> null; }
}
