// Stand-in for Minecraft's RecipeBookPage.
package net.minecraft.client.gui.screens.recipebook;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

public class RecipeBookPage {
	private final List<RecipeButton> buttons = new ArrayList<>();
	private ImageButton forwardButton;
	private ImageButton backButton;
	private Minecraft minecraft;
	private List<RecipeDisplayId> recipes;
	private int totalPages;
	private int currentPage;
	private int xOrigin;
	private int yOrigin;

	public RecipeBookPage(RecipeBookComponent<?> parent, SlotSelectTime slotSelectTime, boolean furnaceMenu) {
		for (int i = 0; i < 20; i++) {
			buttons.add(new RecipeButton(slotSelectTime));
		}
	}

	public void init(Minecraft minecraft, int xOrigin, int yOrigin) {
		this.minecraft = minecraft;
		this.xOrigin = xOrigin;
		this.yOrigin = yOrigin;
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setPosition(xOrigin + 11 + 25 * (i % 5), yOrigin + 31 + 25 * (i / 5));
		}
		forwardButton = arrow(xOrigin + 93, "recipe_book/page_forward", 1);
		backButton = arrow(xOrigin + 38, "recipe_book/page_backward", -1);
	}

	private ImageButton arrow(int x, String sprite, int pages) {
		return new ImageButton(x, yOrigin + 137, 12, 17, new WidgetSprites(Identifier.withDefaultNamespace(sprite)), button -> {
			currentPage += pages;
			updateButtonsForPage();
		});
	}

	public void updateCollections(List<RecipeDisplayId> recipes, boolean resetPage) {
		this.recipes = recipes;
		totalPages = (int) Math.ceil(recipes.size() / 20.0);
		// Always resets to the first page whatever resetPage says; Minecraft keeps the current
		// page unless resetPage is set or that page no longer exists.
		currentPage = 0;
		updateButtonsForPage();
	}

	private void updateButtonsForPage() {
		int first = 20 * currentPage;
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).visible = first + i < recipes.size();
			buttons.get(i).recipe = buttons.get(i).visible ? recipes.get(first + i) : null;
		}
		forwardButton.visible = currentPage < totalPages - 1;
		backButton.visible = currentPage > 0;
	}

	/** The recipe whose button the click landed on, if any. */
	public RecipeDisplayId mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (forwardButton.mouseClicked(event, doubleClick) || backButton.mouseClicked(event, doubleClick)) {
			return null;
		}
		return buttons.stream().filter(button -> button.mouseClicked(event, doubleClick)).findFirst().map(button -> button.recipe).orElse(null);
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		if (totalPages > 1) {
			String pageNumber = (currentPage + 1) + "/" + totalPages;
			graphics.text(minecraft.font, pageNumber, xOrigin - minecraft.font.width(pageNumber) / 2 + 73, yOrigin + 141);
		}
		buttons.forEach(button -> button.extractRenderState(graphics, mouseX, mouseY, delta));
		forwardButton.extractRenderState(graphics, mouseX, mouseY, delta);
		backButton.extractRenderState(graphics, mouseX, mouseY, delta);
	}
}
