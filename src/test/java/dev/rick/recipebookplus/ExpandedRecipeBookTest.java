package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.*;

import dev.rick.recipebookplus.gui.RecipeBookIconButton;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.Test;

class ExpandedRecipeBookTest {
	/**
	 * The book drawn at x with its tab, its recipe buttons in columns and its page number, then the second page, what a
	 * click on its first recipe sends, and whether a click 150 pixels right of x lands in the book.
	 */
	private static void assertBook(boolean expanded, String background, int x, int columns, int numberX, int tabX, String firstOfSecondPage) {
		CraftingTable table = new CraftingTable(false, false, expanded);
		List<String> draws = table.draws("");
		assertEquals(List.of(background, "sprite minecraft:recipe_book/tab " + tabX + ",100 35x27"), draws.subList(0, 2));
		assertEquals("[text 1/2 " + numberX + ",238]", table.draws("text 1/2").toString());
		List<String> recipes = table.draws("slot_craftable");
		assertEquals(4 * columns, recipes.size());
		for (int i = 0; i < recipes.size(); i++) {
			assertEquals("sprite minecraft:recipe_book/slot_craftable " + (x + 11 + 25 * (i % columns)) + "," + (128 + 25 * (i / columns)) + " 25x25", recipes.get(i));
		}
		table.click("page_forward");
		assertEquals(30 - 4 * columns, table.draws("slot_craftable").size());
		assertEquals(1, table.draws("page_backward " + (x + (expanded ? 63 : 38)) + ",234").size());
		table.click("slot_craftable");
		assertEquals(List.of(firstOfSecondPage), table.sent);
		assertEquals(!expanded, table.book.hasClickedOutside(x + 150, 100, 0, 0, 0, 0));
		assertEquals(expanded, table.book.mouseClicked(new MouseButtonEvent(x + 150, 100, 0), false));
	}

	@Test
	void theExpandedBookIsWiderAndHolds28RecipesAPage() {
		assertBook(true, "blit recipebookplus:textures/gui/recipe_book_wide.png 110,97 197x166", 110, 7, 199, 30, "place 28 in 7");
	}

	@Test
	void withTheSettingOffTheBookKeepsTheGamesLayout() {
		assertBook(false, "blit minecraft:textures/gui/recipe_book.png 160,97 147x166", 160, 5, 224, 130, "place 20 in 7");
	}

	@Test
	void theRecipeBookButtonTogglesTheBookAndLeavesNothingFocused() {
		CraftingTable table = new CraftingTable(false, false, true);
		Screen screen = table.minecraft.gui.screen;
		screen.setFocused(screen.children().get(0));
		CraftingTable.press(screen, screen.children().get(0));
		assertInstanceOf(RecipeBookIconButton.class, screen.children().get(0));
		assertFalse(table.book.isVisible());
		assertNull(screen.getFocused());
	}
}
