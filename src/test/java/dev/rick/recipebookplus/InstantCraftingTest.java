package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class InstantCraftingTest {
	private static final String RETURNED = ", QUICK_MOVE 1 in 7, QUICK_MOVE 2 in 7, QUICK_MOVE 4 in 7, QUICK_MOVE 5 in 7]";

	/** Where the search box, filter and toggle stand. */
	private static String header(CraftingTable table) {
		return table.draws("").stream().filter(line -> line.matches(".*(text_field|filter|plus_).*")).map(line -> line.replaceAll("sprite \\S+/", "")).toList().toString();
	}

	/** Clicks the first recipe, lets the game go on while the server is silent, plays its reply and ticks once. */
	private static String craft(CraftingTable table, Runnable whileWaiting) {
		table.sent.clear();
		table.click("slot_craftable");
		whileWaiting.run();
		table.reply();
		table.tick(1);
		return table.sent.toString();
	}

	@Test
	void theToggleSwitchesInstantCraftingAndIsSaved() throws Exception {
		CraftingTable table = new CraftingTable(true, false, true);
		table.click("sprite recipebookplus:recipe_book/recipe_book_plus");
		assertTrue(RecipeBookPlusController.isEnabled());
		assertTrue(Files.readString(Path.of("config", "recipebookplus.properties")).contains("instantCrafting=true"));
		assertTrue(table.draw(280, 115).draws.contains("sprite recipebookplus:recipe_book/recipe_book_plus_enabled_highlighted 271,109 26x16"));
		assertEquals("[]", table.sent.toString());
	}

	@Test
	void theHeaderMakesRoomForTheToggleOnlyWhileInstantCraftingIsAvailable() {
		assertEquals("[text_field 135,110 104x14, filter_disabled 243,109 26x16, recipe_book_plus_disabled 271,109 26x16]", header(new CraftingTable(true, false, true)));
		assertEquals("[text_field 185,110 54x14, filter_disabled 243,109 26x16, recipe_book_plus_disabled 271,109 26x16]", header(new CraftingTable(true, false, false)));
		assertEquals("[text_field 135,110 131x14, filter_disabled 270,109 26x16]", header(new CraftingTable(false, false, true)));
		CraftingTable hidden = new CraftingTable(true, false, true);
		hidden.click("sprite minecraft:recipe_book/button");
		assertEquals("[]", header(hidden));
		hidden.minecraft.gui.screen.mouseClicked(new MouseButtonEvent(280, 115, 0), false);
		assertFalse(RecipeBookPlusController.isEnabled());
	}

	@Test
	void aCraftPutsTheResultWhereItFitsWholeThenReturnsTheLeftovers() {
		CraftingTable table = new CraftingTable(true, true, true);
		table.minecraft.player.getInventory().setItem(0, new ItemStack("crafting_table", 64, 64));
		table.minecraft.player.getInventory().setItem(9, new ItemStack("dirt", 1, 64));
		table.minecraft.player.getInventory().setItem(20, new ItemStack("crafting_table", 63, 64));
		assertEquals("[place 0 in 7, PICKUP 0 in 7, PICKUP 21 in 7" + RETURNED, craft(table, () -> table.tick(1)));
		table.minecraft.player.getInventory().setItem(20, ItemStack.EMPTY);
		assertEquals("[place 0 in 7, PICKUP 0 in 7, PICKUP 11 in 7" + RETURNED, craft(table, () -> { }));
		table.minecraft.shiftDown = true;
		assertEquals("[place 0 all in 7, QUICK_MOVE 0 in 7" + RETURNED, craft(table, () -> { }));
	}

	@Test
	void withNowhereForTheResultTheIngredientsGoBack() {
		CraftingTable table = new CraftingTable(true, true, true);
		table.menu.setCarried(new ItemStack("stick", 1, 64));
		assertEquals("[place 0 in 7" + RETURNED, craft(table, () -> { }));
		assertEquals("recipebookplus.cannot_craft", table.minecraft.player.overlayMessage.key());
		table.menu.setCarried(ItemStack.EMPTY);
		for (int slot = 0; slot < 36; slot++) {
			table.minecraft.player.getInventory().setItem(slot, new ItemStack("crafting_table", 64, 64));
		}
		assertEquals("[place 0 in 7" + RETURNED, craft(table, () -> table.minecraft.player.overlayMessage = null));
		assertEquals("recipebookplus.cannot_craft", table.minecraft.player.overlayMessage.key());
	}

	@Test
	void aPendingCraftIsDroppedAfter40TicksAMenuChangeOrWhenOff() {
		CraftingTable table = new CraftingTable(true, true, true);
		assertTrue(craft(table, () -> table.tick(39)).contains("PICKUP 0"));
		assertEquals("[place 0 in 7]", craft(table, () -> table.tick(40)));
		assertEquals("[place 0 in 7]", craft(table, () -> {
			table.minecraft.player.containerMenu = null;
			table.tick(1);
			table.minecraft.player.containerMenu = table.menu;
		}));
		assertEquals("[place 0 in 7]", craft(table, () -> RecipeBookPlusController.setEnabled(false)));
		assertEquals("[place 0 in 7]", craft(table, () -> { }));
	}

	@Test
	void theGridAndResultAreHiddenOnlyWhileACraftIsPending() {
		CraftingTable table = new CraftingTable(true, true, true);
		table.minecraft.player.getInventory().setItem(0, new ItemStack("stick", 1, 64));
		table.click("slot_craftable");
		table.reply();
		assertEquals("[item 1 stick 317,239]", table.draws("item").toString());
		table.tick(1);
		assertEquals(6, table.draws("item").size());
	}
}
