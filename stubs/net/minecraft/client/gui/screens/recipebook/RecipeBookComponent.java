// Stand-in for Minecraft's RecipeBookComponent.
package net.minecraft.client.gui.screens.recipebook;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public class RecipeBookComponent<T extends AbstractContainerMenu> {
	protected final T menu;
	private final RecipeBookPage recipeBookPage = new RecipeBookPage(this, () -> 0, false);
	private final ImageButton tab = new ImageButton(0, 0, 35, 27, new WidgetSprites(Identifier.withDefaultNamespace("recipe_book/tab")), null);
	private Minecraft minecraft;
	private int width;
	private int height;
	/**
	 * Starts open here; Minecraft reads whether the book is open from the player's recipe book
	 * settings.
	 */
	private boolean visible = true;
	private EditBox searchBox;
	protected CycleButton<Boolean> filterButton;

	public RecipeBookComponent(T menu) { this.menu = menu; }

	public void init(int width, int height, Minecraft minecraft) {
		this.minecraft = minecraft;
		this.width = width;
		this.height = height;
		initVisuals();
	}

	private void initVisuals() {
		searchBox = new EditBox(getXOrigin() + 25, getYOrigin() + 13, 81, 14, null);
		filterButton = CycleButton.onOffBuilder(false).create(getXOrigin() + 110, getYOrigin() + 12, 26, 16, null, (button, on) -> {
		});
		updateTabs();
		recipeBookPage.init(minecraft, getXOrigin(), getYOrigin());
		recipeBookPage.updateCollections(minecraft.player.recipeBook, false);
	}

	private void updateTabs() { tab.setPosition(getXOrigin() - 30, getYOrigin() + 3); }

	protected int getXOrigin() { return (width - 147) / 2 - 86; }

	protected int getYOrigin() { return (height - 166) / 2; }

	public boolean isVisible() { return visible; }

	/**
	 * Only flips the local flag; Minecraft also stores the open state in the recipe book and sends
	 * it to the server.
	 */
	public void toggleVisibility() {
		visible = !visible;
		if (visible) {
			initVisuals();
		}
	}

	public boolean hasClickedOutside(double mouseX, double mouseY) {
		return !visible || mouseX < getXOrigin() || mouseX >= getXOrigin() + 147 || mouseY < getYOrigin() || mouseY >= getYOrigin() + 166;
	}

	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (!visible || searchBox.mouseClicked(event, doubleClick) || filterButton.mouseClicked(event, doubleClick)) {
			return visible;
		}
		RecipeDisplayId recipe = recipeBookPage.mouseClicked(event, doubleClick);
		if (recipe != null) {
			minecraft.gameMode.handlePlaceRecipe(menu.containerId, recipe, minecraft.shiftDown);
		}
		return event.x() >= getXOrigin() && event.x() < getXOrigin() + 147 && event.y() >= getYOrigin() && event.y() < getYOrigin() + 166;
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		if (visible) {
			graphics.blit(RenderPipeline.GUI_TEXTURED, Identifier.withDefaultNamespace("textures/gui/recipe_book.png"), getXOrigin(), getYOrigin(), 1.0f, 1.0f, 147, 166, 256, 256);
			tab.extractRenderState(graphics, mouseX, mouseY, delta);
			searchBox.extractRenderState(graphics, mouseX, mouseY, delta);
			filterButton.extractRenderState(graphics, mouseX, mouseY, delta);
			recipeBookPage.extractRenderState(graphics, mouseX, mouseY, delta);
		}
	}
}
