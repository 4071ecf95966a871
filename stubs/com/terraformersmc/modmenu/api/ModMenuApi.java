// Stand-in for Mod Menu's API: the entrypoint offering a settings screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
	default ConfigScreenFactory<?> getModConfigScreenFactory() { return parent -> null; }
}
