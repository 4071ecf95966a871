// Stand-in for Minecraft's AbstractRecipeBookScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractRecipeBookScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {
	private final RecipeBookComponent<?> recipeBookComponent;

	protected AbstractRecipeBookScreen(T menu, RecipeBookComponent<?> recipeBookComponent, Component title) {
		super(menu, title);
		this.recipeBookComponent = recipeBookComponent;
	}

	@Override
	protected void init() {
		recipeBookComponent.init(width, height, minecraft);
		initButton();
	}

	private void initButton() {
		// The 77-pixel shift is fixed here; Minecraft shifts leftPos only while the book is open
		// on a wide enough screen.
		leftPos = (width - 176) / 2 + 77;
		addRenderableWidget(new ImageButton(leftPos + 5, height / 2 - 49, 20, 18, new WidgetSprites(Identifier.withDefaultNamespace("recipe_book/button")), button -> recipeBookComponent.toggleVisibility()));
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		return recipeBookComponent.mouseClicked(event, doubleClick) || super.mouseClicked(event, doubleClick);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		recipeBookComponent.extractRenderState(graphics, mouseX, mouseY, delta);
		super.extractRenderState(graphics, mouseX, mouseY, delta);
	}
}
