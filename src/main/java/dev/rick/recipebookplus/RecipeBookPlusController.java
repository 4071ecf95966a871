/*
 * Automates crafting after a recipe-book click: onRecipeClicked records a pending request for the
 * open crafting menu. tick, called each client tick, waits for the menu to be updated, then takes
 * the result and sends leftover ingredients back to the inventory. The single static pendingCraft
 * links the two calls, and a menu change, disablement or timeout drops it. While a request exists,
 * shouldHideCraftingSlot reports the grid and result slots of that menu.
 */
package dev.rick.recipebookplus;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public final class RecipeBookPlusController {
	/**
	 * Number of tick calls spent waiting for the menu to update before the request is dropped.
	 */
	private static final int REQUEST_TIMEOUT_TICKS = 40;

	private static @Nullable PendingCraft pendingCraft;

	private RecipeBookPlusController() {
	}

	public static boolean isEnabled() {
		return RecipeBookPlusConfig.isInstantCraftingAvailable() && RecipeBookPlusConfig.isInstantCraftingEnabled();
	}

	public static void setEnabled(boolean enabled) {
		if (!RecipeBookPlusConfig.isInstantCraftingAvailable()) {
			return;
		}

		RecipeBookPlusConfig.setInstantCraftingEnabled(enabled);
		// Dropping the request stops a craft that is already waiting from finishing after the
		// feature is turned off.
		if (!enabled) {
			pendingCraft = null;
		}
	}

	public static boolean shouldHideCraftingSlot(AbstractContainerMenu menu, Slot slot) {
		PendingCraft pending = pendingCraft;
		if (
			!isEnabled()
				|| pending == null
				|| menu.containerId != pending.containerId()
				|| !(menu instanceof AbstractCraftingMenu craftingMenu)
		) {
			return false;
		}

		return slot == craftingMenu.getResultSlot() || craftingMenu.getInputGridSlots().contains(slot);
	}

	public static void onRecipeClicked(int containerId, boolean craftAll) {
		if (!isEnabled()) {
			return;
		}

		Minecraft minecraft = Minecraft.getInstance();
		if (
			minecraft.player == null
				|| !(minecraft.player.containerMenu instanceof AbstractCraftingMenu menu)
		) {
			return;
		}

		// The state id recorded here lets tick detect when the menu has been updated after the
		// click.
		pendingCraft = new PendingCraft(containerId, menu.getStateId(), craftAll, REQUEST_TIMEOUT_TICKS);
	}

	public static void tick(Minecraft minecraft) {
		PendingCraft pending = pendingCraft;
		if (pending == null) {
			return;
		}

		LocalPlayer player = minecraft.player;
		if (!isEnabled() || player == null || minecraft.gameMode == null) {
			pendingCraft = null;
			return;
		}

		AbstractContainerMenu currentMenu = player.containerMenu;
		if (
			!(currentMenu instanceof AbstractCraftingMenu craftingMenu)
				|| currentMenu.containerId != pending.containerId()
		) {
			pendingCraft = null;
			return;
		}

		// Waits until the state id differs from the recorded one and the result slot holds an
		// item. Starting at 40, each waiting call counts down by one, and the request is dropped
		// on the call that sees 1, so at most 40 calls are spent waiting.
		if (currentMenu.getStateId() == pending.initialStateId() || !craftingMenu.getResultSlot().hasItem()) {
			if (pending.ticksRemaining() <= 1) {
				pendingCraft = null;
			} else {
				pendingCraft = pending.waitOneTick();
			}
			return;
		}

		Slot outputSlot = craftingMenu.getResultSlot();
		// Craft-all quick-moves the result slot, sending the crafted items straight to the
		// inventory.
		if (pending.craftAll()) {
			minecraft.gameMode.handleContainerInput(
				currentMenu.containerId,
				outputSlot.index,
				0,
				ContainerInput.QUICK_MOVE,
				player
			);
		} else {
			Slot destination = findDestination(currentMenu, player, outputSlot.getItem());
			// A single craft is done as pick up then put down, so it needs an empty cursor and a
			// slot that takes the whole stack; otherwise the player is told and the grid is
			// emptied.
			if (destination == null || !currentMenu.getCarried().isEmpty()) {
				player.sendOverlayMessage(Component.translatable("recipebookplus.cannot_craft"));
				returnIngredients(minecraft, player, craftingMenu);
				pendingCraft = null;
				return;
			} else {
				minecraft.gameMode.handleContainerInput(
					currentMenu.containerId,
					outputSlot.index,
					0,
					ContainerInput.PICKUP,
					player
				);
				minecraft.gameMode.handleContainerInput(
					currentMenu.containerId,
					destination.index,
					0,
					ContainerInput.PICKUP,
					player
				);
			}
		}

		// Anything left in the grid goes back to the inventory before the request ends.
		returnIngredients(minecraft, player, craftingMenu);
		pendingCraft = null;
	}

	private static @Nullable Slot findDestination(
		AbstractContainerMenu menu,
		LocalPlayer player,
		ItemStack result
	) {
		// Scans only the player's own inventory slots with container index 0 to 35, preferring the
		// first stack of the same item that can take the whole result, else the first empty slot
		// that can. For 4 items with a limit of 64, a stack of 62 is skipped (66) and one of 60 is
		// chosen (64).
		Slot firstEmpty = null;
		for (Slot slot : menu.slots) {
			if (
				slot.container != player.getInventory()
					|| slot.getContainerSlot() >= 36
					|| !slot.mayPlace(result)
			) {
				continue;
			}

			ItemStack existing = slot.getItem();
			if (existing.isEmpty()) {
				if (firstEmpty == null && result.getCount() <= slot.getMaxStackSize(result)) {
					firstEmpty = slot;
				}
			} else if (
				ItemStack.isSameItemSameComponents(existing, result)
					&& existing.getCount() + result.getCount() <= slot.getMaxStackSize(result)
			) {
				return slot;
			}
		}

		return firstEmpty;
	}

	/**
	 * Quick-moves each non-empty input slot; empty slots get no click.
	 */
	private static void returnIngredients(Minecraft minecraft, LocalPlayer player, AbstractCraftingMenu menu) {
		for (Slot inputSlot : menu.getInputGridSlots()) {
			if (inputSlot.hasItem()) {
				minecraft.gameMode.handleContainerInput(
					menu.containerId,
					inputSlot.index,
					0,
					ContainerInput.QUICK_MOVE,
					player
				);
			}
		}
	}

	/**
	 * Immutable; waitOneTick returns a copy with one fewer tick, which tick stores back into
	 * pendingCraft.
	 */
	private record PendingCraft(int containerId, int initialStateId, boolean craftAll, int ticksRemaining) {
		private PendingCraft waitOneTick() {
			return new PendingCraft(containerId, initialStateId, craftAll, ticksRemaining - 1);
		}
	}
}
