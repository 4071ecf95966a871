package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.rick.recipebookplus.gui.RecipeBookIconButton;

import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;

import org.junit.jupiter.api.Test;

class ExpandedRecipeBookTest {
	private static final String RECIPE = "sprite minecraft:recipe_book/slot_craftable ";

	/** The recipe buttons drawn, the page turned forward, and what a click on its first recipe sends. */
	private static void assertPages(CraftingTable table, List<String> firstPage, String secondPage, String firstOfSecondPage) {
		assertEquals(firstPage, table.draws().stream().filter(line -> line.startsWith(RECIPE)).toList());
		table.click("sprite minecraft:recipe_book/page_forward");
		assertEquals(secondPage, String.join("\n", table.draws().stream().filter(line -> line.startsWith(RECIPE) || line.contains("page_")).toList()));
		table.click(RECIPE);
		assertEquals(List.of(firstOfSecondPage), table.sent());
	}

	@Test
	void theExpandedBookIsWiderAndHolds28RecipesAPage() {
		CraftingTable table = new CraftingTable(false, false, true);
		List<String> draws = table.draws();
		assertEquals("blit recipebookplus:textures/gui/recipe_book_wide.png 110,97 197x166", draws.get(0));
		assertTrue(draws.containsAll(List.of("sprite minecraft:recipe_book/tab 30,100 35x27", "text 1/2 199,238")));
		List<String> firstPage = new java.util.ArrayList<>();
		for (int i = 0; i < 28; i++) {
			firstPage.add(RECIPE + (121 + 25 * (i % 7)) + "," + (128 + 25 * (i / 7)) + " 25x25");
		}
		assertPages(table, firstPage, RECIPE + "121,128 25x25\n" + RECIPE + "146,128 25x25\nsprite minecraft:recipe_book/page_backward 173,234 12x17", "place 28 in 7");
		assertFalse(table.book.hasClickedOutside(300, 100, 0, 0, 0, 0));
		assertTrue(table.book.mouseClicked(new MouseButtonEvent(300, 100, 0), false));
	}

	@Test
	void withTheSettingOffTheBookKeepsTheGamesLayout() {
		CraftingTable table = new CraftingTable(false, false, false);
		List<String> draws = table.draws();
		assertEquals("blit minecraft:textures/gui/recipe_book.png 160,97 147x166", draws.get(0));
		assertTrue(draws.containsAll(List.of("sprite minecraft:recipe_book/tab 130,100 35x27", "text 1/2 224,238")));
		List<String> firstPage = new java.util.ArrayList<>();
		for (int i = 0; i < 20; i++) {
			firstPage.add(RECIPE + (171 + 25 * (i % 5)) + "," + (128 + 25 * (i / 5)) + " 25x25");
		}
		String secondPage = String.join("\n", firstPage.subList(0, 10)) + "\nsprite minecraft:recipe_book/page_backward 198,234 12x17";
		assertPages(table, firstPage, secondPage, "place 20 in 7");
		assertTrue(table.book.hasClickedOutside(310, 100, 0, 0, 0, 0));
		assertFalse(table.book.mouseClicked(new MouseButtonEvent(310, 100, 0), false));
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
