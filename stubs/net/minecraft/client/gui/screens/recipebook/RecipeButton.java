// Stand-in for Minecraft's RecipeButton.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public class RecipeButton extends AbstractWidget {
	RecipeDisplayId recipe;

	public RecipeButton(SlotSelectTime slotSelectTime) { super(0, 0, 25, 25, null); }

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
		// Always the craftable sprite; Minecraft also has an uncraftable one.
		drawSprite(graphics, Identifier.withDefaultNamespace("recipe_book/slot_craftable"));
	}
}
