package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.*;

import dev.rick.recipebookplus.gui.RecipeBookIconButton;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.Test;

class ExpandedRecipeBookTest {
	/**
	 * Checks the book drawn at x, its recipe buttons in columns, its page number, then the second page
	 * and what a click on its first recipe sends, and whether a click 150 pixels right of x is in the book.
	 */
	private static void assertBook(boolean expanded, String background, int x, int columns, int numberX, int tabX, String firstOfSecondPage) {
		CraftingTable table = new CraftingTable(false, false, expanded);
		List<String> draws = table.draws();
		assertEquals(List.of(background + " " + x + ",97 " + (x == 110 ? 197 : 147) + "x166", "sprite minecraft:recipe_book/tab " + tabX + ",100 35x27"), draws.subList(0, 2));
		assertEquals("text 1/2 " + numberX + ",238", draws.stream().filter(line -> line.startsWith("text 1/2")).findFirst().orElseThrow());
		List<String> recipes = draws.stream().filter(line -> line.contains("slot_craftable")).toList();
		assertEquals(4 * columns, recipes.size());
		for (int i = 0; i < recipes.size(); i++) {
			assertEquals("sprite minecraft:recipe_book/slot_craftable " + (x + 11 + 25 * (i % columns)) + "," + (128 + 25 * (i / columns)) + " 25x25", recipes.get(i));
		}
		table.click("sprite minecraft:recipe_book/page_forward");
		assertEquals(30 - 4 * columns, table.draws().stream().filter(line -> line.contains("slot_craftable")).count());
		assertEquals(1, table.draws().stream().filter(line -> line.contains("page_backward " + (x + (expanded ? 63 : 38)) + ",234")).count());
		table.click("sprite minecraft:recipe_book/slot_craftable");
		assertEquals(List.of(firstOfSecondPage), table.sent());
		assertEquals(!expanded, table.book.hasClickedOutside(x + 150, 100, 0, 0, 0, 0));
		assertEquals(expanded, table.book.mouseClicked(new MouseButtonEvent(x + 150, 100, 0), false));
	}

	@Test
	void theExpandedBookIsWiderAndHolds28RecipesAPage() {
		assertBook(true, "blit recipebookplus:textures/gui/recipe_book_wide.png", 110, 7, 199, 30, "place 28 in 7");
	}

	@Test
	void withTheSettingOffTheBookKeepsTheGamesLayout() {
		assertBook(false, "blit minecraft:textures/gui/recipe_book.png", 160, 5, 224, 130, "place 20 in 7");
	}

	@Test
	void theRecipeBookButtonTogglesTheBookAndLeavesNothingFocused() {
		CraftingTable table = new CraftingTable(false, false, true);
		AbstractWidget button = table.screen.children().get(0);
		assertInstanceOf(RecipeBookIconButton.class, button);
		table.screen.setFocused(button);
		CraftingTable.press(table.screen, button);
		assertFalse(table.book.isVisible());
		assertNull(table.screen.getFocused());
	}
}
