package dev.rick.recipebookplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class InstantCraftingTest {
	private static final String TOGGLE = "sprite recipebookplus:recipe_book/recipe_book_plus_";
	private static final String RECIPE = "sprite minecraft:recipe_book/slot_craftable";
	private static final List<String> RETURNED = List.of("QUICK_MOVE 1 in 7", "QUICK_MOVE 2 in 7", "QUICK_MOVE 4 in 7", "QUICK_MOVE 5 in 7");

	/** Clicks the first recipe, waits the given ticks, plays the server's reply and ticks once more. */
	private static List<String> craft(CraftingTable table, int ticksBeforeReply) {
		table.sent().clear();
		table.click(RECIPE);
		for (int tick = 0; tick < ticksBeforeReply; tick++) {
			table.minecraft.gameMode.tick();
		}
		table.reply("crafting_table");
		table.minecraft.gameMode.tick();
		return table.sent();
	}

	private static List<String> returning(String... inputs) {
		List<String> expected = new java.util.ArrayList<>(List.of(inputs));
		expected.addAll(RETURNED);
		return expected;
	}

	@Test
	void theToggleInTheBookHeaderSwitchesInstantCraftingAndIsSaved() throws Exception {
		CraftingTable table = new CraftingTable(true, false, true);
		assertTrue(table.draws().containsAll(List.of(
			TOGGLE + "disabled 271,109 26x16",
			"sprite minecraft:widget/text_field 135,110 104x14",
			"sprite minecraft:recipe_book/filter_disabled 243,109 26x16"
		)));
		table.click(TOGGLE);
		assertTrue(RecipeBookPlusController.isEnabled());
		assertTrue(Files.readString(Path.of("config", "recipebookplus.properties")).contains("instantCrafting=true"));
		assertTrue(table.draw(280, 115).draws.contains(TOGGLE + "enabled_highlighted 271,109 26x16"));
		assertEquals(List.of(), table.sent());
	}

	@Test
	void theHeaderMakesRoomForTheToggleOnlyWhileInstantCraftingIsAvailable() {
		assertTrue(new CraftingTable(true, false, false).draws().containsAll(List.of(
			TOGGLE + "disabled 271,109 26x16",
			"sprite minecraft:widget/text_field 185,110 54x14",
			"sprite minecraft:recipe_book/filter_disabled 243,109 26x16"
		)));
		CraftingTable unavailable = new CraftingTable(false, false, true);
		assertTrue(unavailable.draws().containsAll(List.of(
			"sprite minecraft:widget/text_field 135,110 131x14",
			"sprite minecraft:recipe_book/filter_disabled 270,109 26x16"
		)));
		assertFalse(unavailable.draws().stream().anyMatch(line -> line.startsWith(TOGGLE)));
		assertTrue(new CraftingTable(false, false, false).draws().containsAll(List.of(
			"sprite minecraft:widget/text_field 185,110 81x14",
			"sprite minecraft:recipe_book/filter_disabled 270,109 26x16"
		)));
	}

	@Test
	void aHiddenBookNeitherDrawsNorTakesTheToggle() {
		CraftingTable table = new CraftingTable(true, false, true);
		table.click("sprite minecraft:recipe_book/button");
		assertFalse(table.draws().stream().anyMatch(line -> line.startsWith(TOGGLE)));
		table.screen.mouseClicked(new MouseButtonEvent(280, 115, 0), false);
		assertFalse(RecipeBookPlusController.isEnabled());
	}

	@Test
	void aCraftPutsTheResultWhereItFitsWholeThenReturnsTheLeftovers() {
		CraftingTable table = new CraftingTable(true, true, true);
		Container inventory = table.minecraft.player.getInventory();
		inventory.setItem(0, new ItemStack("crafting_table", 64, 64));
		inventory.setItem(9, new ItemStack("dirt", 1, 64));
		inventory.setItem(20, new ItemStack("crafting_table", 63, 64));
		assertEquals(returning("place 0 in 7", "PICKUP 0 in 7", "PICKUP 21 in 7"), craft(table, 1));
		inventory.setItem(20, ItemStack.EMPTY);
		assertEquals(returning("place 0 in 7", "PICKUP 0 in 7", "PICKUP 11 in 7"), craft(table, 0));
		table.minecraft.shiftDown = true;
		assertEquals(returning("place 0 all in 7", "QUICK_MOVE 0 in 7"), craft(table, 0));
	}

	@Test
	void withNowhereForTheResultTheCraftGivesBackTheIngredients() {
		CraftingTable table = new CraftingTable(true, true, true);
		table.menu.setCarried(new ItemStack("stick", 1, 64));
		assertEquals(returning("place 0 in 7"), craft(table, 0));
		assertEquals("recipebookplus.cannot_craft", table.minecraft.player.overlayMessage.key());

		table.menu.setCarried(ItemStack.EMPTY);
		table.minecraft.player.overlayMessage = null;
		for (int slot = 0; slot < 36; slot++) {
			table.minecraft.player.getInventory().setItem(slot, new ItemStack("crafting_table", 64, 64));
		}
		assertEquals(returning("place 0 in 7"), craft(table, 0));
		assertEquals("recipebookplus.cannot_craft", table.minecraft.player.overlayMessage.key());
	}

	@Test
	void aPendingCraftIsDroppedAfter40TicksAMenuChangeOrWhenOff() {
		CraftingTable table = new CraftingTable(true, true, true);
		assertEquals("PICKUP 0 in 7", craft(table, 39).get(1));
		assertEquals(List.of("place 0 in 7"), craft(table, 40));

		table.sent().clear();
		table.click(RECIPE);
		table.minecraft.player.containerMenu = null;
		table.minecraft.gameMode.tick();
		table.minecraft.player.containerMenu = table.menu;
		table.reply("crafting_table");
		table.minecraft.gameMode.tick();
		assertEquals(List.of("place 0 in 7"), table.sent());

		RecipeBookPlusController.setEnabled(false);
		assertEquals(List.of("place 0 in 7"), craft(table, 0));
		assertNull(table.minecraft.player.overlayMessage);
	}

	@Test
	void theGridAndResultAreHiddenOnlyWhileACraftIsPending() {
		CraftingTable table = new CraftingTable(true, true, true);
		table.minecraft.player.getInventory().setItem(0, new ItemStack("stick", 1, 64));
		table.click(RECIPE);
		table.reply("crafting_table");
		assertEquals(List.of("item 1 stick 317,239"), table.draws().stream().filter(line -> line.startsWith("item")).toList());
		table.minecraft.gameMode.tick();
		assertEquals(6, table.draws().stream().filter(line -> line.startsWith("item 1")).count());
	}
}
