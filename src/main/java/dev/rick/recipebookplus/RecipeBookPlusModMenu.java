/*
 * Registers RecipeBookPlusConfigScreen with Mod Menu, which builds it with the current screen as
 * parent.
 */
package dev.rick.recipebookplus;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class RecipeBookPlusModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return RecipeBookPlusConfigScreen::new;
	}
}
