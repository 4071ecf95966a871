/*
 * Runs a crafting-table recipe book screen on the stubbed client. It reads back each frame as text
 * lines from GuiGraphicsExtractor and each packet from the game mode's sent list. Tests open a
 * screen with the chosen settings and click by finding a drawn element's position, then check the
 * header layout, the packets of an instant craft, when a pending craft is dropped, the hiding of
 * slots, and the page layout of the normal and expanded books. Main.reply plays the server's
 * answer to a recipe placement, so the order click, reply, tick matters in each craft.
 */
package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

import org.junit.jupiter.api.Test;

/** The recipe book of a crafting table, 30 recipes in it. Settings are static: each test sets them all. */
class RecipeBookTest {
	/**
	 * The closing quick-moves of grid slots 1, 2, 4 and 5 in container 7, which return leftover
	 * ingredients after every finished or abandoned instant craft.
	 */
	private static final String RETURNED = ", QUICK_MOVE 1 in 7, QUICK_MOVE 2 in 7, QUICK_MOVE 4 in 7, QUICK_MOVE 5 in 7]";
	private final Minecraft minecraft = new Minecraft();
	/**
	 * This is the stub game mode's own list, so clearing it in craft clears what the assertions
	 * read.
	 */
	private final List<String> sent = minecraft.gameMode.sent;
	/**
	 * Container id 7, matching "in 7" in every expected packet, with a 3 by 3 grid.
	 */
	private final AbstractCraftingMenu menu = new AbstractCraftingMenu(7, 3, 3, minecraft.player.getInventory()) {
	};
	private RecipeBookComponent<AbstractCraftingMenu> book;

	private void open(boolean available, boolean instantCrafting, boolean expanded) {
		// Availability goes on and instant crafting off first, because setEnabled while the
		// feature is unavailable leaves the saved value as it was. Only then are the requested
		// values applied, with availability last.
		RecipeBookPlusConfig.setInstantCraftingAvailable(true);
		RecipeBookPlusController.setEnabled(false);
		RecipeBookPlusController.setEnabled(instantCrafting);
		RecipeBookPlusConfig.setInstantCraftingAvailable(available);
		RecipeBookPlusConfig.setExpandedRecipeBookEnabled(expanded);
		// Starting from the current size tops the book up to ids 0 to 29, so calling open again in
		// one test adds no duplicates.
		for (int i = minecraft.player.recipeBook.size(); i < 30; i++) {
			minecraft.player.recipeBook.add(new RecipeDisplayId(i));
		}
		// Pending crafts compare against the menu the player has open; the test of menu changes
		// relies on this.
		minecraft.player.containerMenu = menu;
		book = new RecipeBookComponent<>(menu);
		minecraft.gui.setScreen(new AbstractRecipeBookScreen<>(menu, book, Component.translatable("container.crafting")) {
		});
	}

	/**
	 * A new extractor per call keeps only that frame's draws.
	 */
	private GuiGraphicsExtractor draw(int mouseX, int mouseY) {
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		minecraft.gui.screen.extractRenderState(graphics, mouseX, mouseY, 0.0f);
		return graphics;
	}

	private List<String> draws(String containing) {
		return draw(0, 0).draws.stream().filter(line -> line.contains(containing)).toList();
	}

	private boolean click(double x, double y) {
		return minecraft.gui.screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
	}

	private void click(String drawn) {
		// Draws a frame with the mouse at 0,0, then clicks one pixel inside the first element
		// whose line holds the text.
		minecraft.gui.screen.mouseClicked(draw(0, 0).click(drawn), false);
	}

	private void tick(int times) {
		for (int tick = 0; tick < times; tick++) {
			minecraft.gameMode.tick();
		}
	}

	/** Clicks the first recipe, runs whileWaiting, plays the server's reply and ticks once. */
	private String craft(Runnable whileWaiting) {
		// Clearing first leaves only this craft's packets in the result.
		sent.clear();
		click("slot_craftable");
		whileWaiting.run();
		// The reply comes before the tick so that the tick can finish the craft with the server's
		// answer in place.
		Main.reply(menu);
		tick(1);
		return sent.toString();
	}

	/** Where the search box, filter and toggle stand. */
	private String header() {
		// Keeps the search field, the vanilla buttons and the mod's sprites. Replacing "sprite
		// <namespace:path>/" turns "sprite minecraft:widget/text_field 135,110 104x14" into
		// "text_field 135,110 104x14".
		return draws("").stream().filter(line -> line.matches(".*(text_field|widget/button|plus_).*")).map(line -> line.replaceAll("sprite \\S+/", "")).toList().toString();
	}

	@Test
	void theToggleSwitchesInstantCraftingAndHasRoomInTheHeaderOfAShownBook() {
		open(true, false, true);
		// The field ends at 135+104=239, four pixels before the filter at 243, and the toggle
		// starts at 271, just past the filter's 26 pixels. Without the toggle, the field widens to
		// 131 and the filter moves to 270.
		assertEquals("[text_field 135,110 104x14, button 243,109 26x16, recipe_book_plus_disabled 271,109 26x16]", header());
		click("recipe_book_plus");
		assertTrue(RecipeBookPlusConfig.isInstantCraftingEnabled());
		// The point 280,115 lies inside the toggle (271 to 297 across, 109 to 125 down), so it
		// draws highlighted.
		assertTrue(draw(280, 115).draws.contains("sprite recipebookplus:recipe_book/recipe_book_plus_enabled_highlighted 271,109 26x16"));
		open(true, false, false);
		assertEquals("[text_field 185,110 54x14, button 243,109 26x16, recipe_book_plus_disabled 271,109 26x16]", header());
		open(false, false, true);
		assertEquals("[text_field 135,110 131x14, button 270,109 26x16]", header());
		open(true, false, true);
		// Hiding the book removes the whole header. The later click where the toggle stood must
		// leave instant crafting off, so a hidden toggle takes no clicks.
		click("recipe_book/button");
		assertEquals("[]", header());
		click(280, 115);
		assertFalse(RecipeBookPlusController.isEnabled());
	}

	@Test
	void aCraftPutsTheResultWhereItFitsWholeThenReturnsTheLeftovers() {
		open(true, true, true);
		// Slot 0 is full, slot 9 holds dirt and slot 20 has room for one more item.
		minecraft.player.getInventory().setItem(0, new ItemStack("crafting_table", 64, 64));
		minecraft.player.getInventory().setItem(9, new ItemStack("dirt", 1, 64));
		minecraft.player.getInventory().setItem(20, new ItemStack("crafting_table", 63, 64));
		// Menu slots 10 to 36 hold inventory 9 to 35, so PICKUP 21 puts the result on inventory
		// slot 20, where it fits whole. The one tick while waiting does not drop the craft.
		assertEquals("[place 0 in 7, PICKUP 0 in 7, PICKUP 21 in 7" + RETURNED, craft(() -> tick(1)));
		minecraft.player.getInventory().setItem(20, ItemStack.EMPTY);
		// With slot 20 cleared, the result goes to menu slot 11, inventory 10, the first empty
		// slot after the dirt.
		assertEquals("[place 0 in 7, PICKUP 0 in 7, PICKUP 11 in 7" + RETURNED, craft(() -> { }));
		minecraft.shiftDown = true;
		// With shift held, the placement asks for all and the result is quick-moved instead of
		// picked up.
		assertEquals("[place 0 all in 7, QUICK_MOVE 0 in 7" + RETURNED, craft(() -> { }));
		// With nowhere for the result, the ingredients go back.
		minecraft.shiftDown = false;
		// A stick on the cursor leaves no place to pick the result up to, so only the ingredients
		// go back and a message is shown.
		menu.setCarried(new ItemStack("stick", 1, 64));
		assertEquals("[place 0 in 7" + RETURNED, craft(() -> { }));
		assertEquals("recipebookplus.cannot_craft", minecraft.player.overlayMessage.key());
		menu.setCarried(ItemStack.EMPTY);
		// All 36 inventory slots are filled with full stacks, so the result has nowhere to go. The
		// message is cleared while waiting, so the assertion sees one set by this craft.
		for (int slot = 0; slot < 36; slot++) {
			minecraft.player.getInventory().setItem(slot, new ItemStack("crafting_table", 64, 64));
		}
		assertEquals("[place 0 in 7" + RETURNED, craft(() -> minecraft.player.overlayMessage = null));
		assertEquals("recipebookplus.cannot_craft", minecraft.player.overlayMessage.key());
	}

	@Test
	void aPendingCraftIsDroppedAfter40TicksAMenuChangeOrWhenOff() {
		open(true, true, true);
		// After 39 waiting ticks, the reply and the tick in craft still complete the craft. The 40
		// ticks on the next line drop it before the reply arrives.
		assertTrue(craft(() -> tick(39)).contains("PICKUP 0"));
		assertEquals("[place 0 in 7]", craft(() -> tick(40)));
		assertEquals("[place 0 in 7]", craft(() -> {
			// The menu is gone for just one tick and then restored, which is enough to drop the
			// craft.
			minecraft.player.containerMenu = null;
			tick(1);
			minecraft.player.containerMenu = menu;
		}));
		assertEquals("[place 0 in 7]", craft(() -> RecipeBookPlusController.setEnabled(false)));
		// With instant crafting now off, a click only places the recipe.
		assertEquals("[place 0 in 7]", craft(() -> { }));
	}

	@Test
	void theGridAndResultAreHiddenOnlyWhileACraftIsPending() {
		open(true, true, true);
		minecraft.player.getInventory().setItem(0, new ItemStack("stick", 1, 64));
		click("slot_craftable");
		Main.reply(menu);
		// While the craft is pending, only the stick in inventory slot 0 is drawn; the grid and
		// result slots are skipped.
		assertEquals("[item 1 stick 317,235]", draws("item").toString());
		tick(1);
		// After the tick ends the craft, the grid and result are drawn again along with the
		// inventory.
		assertEquals(6, draws("item").size());
	}

	/**
	 * The book drawn at x with its tab, its recipes in columns and its page number, then the second page, what a click
	 * on its first recipe sends, and whether a click 150 pixels right of x lands in the book.
	 */
	private void assertBook(boolean expanded, String background, int x, int columns, int numberX, int tabX, String firstOfSecondPage) {
		open(false, false, expanded);
		// The first two draws are the background and the recipe tab.
		assertEquals(List.of(background, "sprite minecraft:recipe_book/tab " + tabX + ",100 35x27"), draws("").subList(0, 2));
		assertEquals("[text 1/2 " + numberX + ",238]", draws("text 1/2").toString());
		List<String> recipes = draws("slot_craftable");
		assertEquals(4 * columns, recipes.size());
		for (int i = 0; i < recipes.size(); i++) {
			// Recipe i sits at column i % columns and row i / columns, 25 pixels apart. For the
			// expanded book at x=110, i=6 is at 271,128 and i=7 wraps to 121,153.
			assertEquals("sprite minecraft:recipe_book/slot_craftable " + (x + 11 + 25 * (i % columns)) + "," + (128 + 25 * (i / columns)) + " 25x25", recipes.get(i));
		}
		click("page_forward");
		// The second page holds the rest of the 30 recipes: 2 expanded, 10 normal.
		assertEquals(30 - 4 * columns, draws("slot_craftable").size());
		assertEquals(1, draws("page_backward " + (x + (expanded ? 63 : 38)) + ",234").size());
		click("slot_craftable");
		// The first recipe of page two has index 4*columns: 28 expanded, 20 normal.
		assertEquals(List.of(firstOfSecondPage), sent);
		// Both books end at 307 (110+197 and 160+147). So x+150 gives 260, inside the expanded
		// book, but 310, outside the normal one.
		assertEquals(!expanded, book.hasClickedOutside(x + 150, 100));
		assertEquals(expanded, click(x + 150, 100));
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
		open(false, false, true);
		Screen screen = minecraft.gui.screen;
		// Focus is set by hand, so the null check shows that the click cleared it.
		screen.setFocused(screen.children().get(0));
		click("recipe_book/button");
		assertFalse(book.isVisible());
		assertNull(screen.getFocused());
	}
}
