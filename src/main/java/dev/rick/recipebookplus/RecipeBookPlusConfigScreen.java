/*
 * Builds the settings screen: a title header, a centered column of two on/off buttons and a Done
 * footer, all placed by one header-and-footer layout. Each button reads its starting state from
 * RecipeBookPlusConfig and calls the matching setter on every toggle, so each change is saved at
 * once rather than when Done is pressed.
 */
package dev.rick.recipebookplus;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public final class RecipeBookPlusConfigScreen extends Screen {
	private static final int BUTTON_WIDTH = 200;
	private static final int BUTTON_HEIGHT = 20;

	private final Screen parent;
	private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);

	public RecipeBookPlusConfigScreen(Screen parent) {
		super(Component.translatable("recipebookplus.config.title"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		layout.addTitleHeader(title, font);

		// Buttons are stacked 8 pixels apart and centered horizontally in the content area.
		LinearLayout options = layout.addToContents(LinearLayout.vertical().spacing(8), settings -> settings.alignHorizontallyCenter());
		// Controls whether instant crafting is available at all; turning it off makes the
		// controller treat instant crafting as disabled whatever its own on/off state. The layout
		// sets the real position, so the coordinates passed to create do not matter.
		options.addChild(
			CycleButton.onOffBuilder(RecipeBookPlusConfig.isInstantCraftingAvailable())
				.withTooltip(value -> Tooltip.create(Component.translatable("recipebookplus.config.instant_crafting.tooltip")))
				.create(
					0,
					0,
					BUTTON_WIDTH,
					BUTTON_HEIGHT,
					Component.translatable("recipebookplus.config.instant_crafting"),
					(button, value) -> RecipeBookPlusConfig.setInstantCraftingAvailable(value)
				)
		);
		options.addChild(
			CycleButton.onOffBuilder(RecipeBookPlusConfig.isExpandedRecipeBookEnabled())
				.withTooltip(value -> Tooltip.create(Component.translatable("recipebookplus.config.expanded_recipe_book.tooltip")))
				.create(
					0,
					0,
					BUTTON_WIDTH,
					BUTTON_HEIGHT,
					Component.translatable("recipebookplus.config.expanded_recipe_book"),
					(button, value) -> RecipeBookPlusConfig.setExpandedRecipeBookEnabled(value)
				)
		);

		layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
			.width(BUTTON_WIDTH)
			.build());

		// Widgets must be registered with the screen to render and take input; the layout only
		// positions them.
		layout.visitWidgets(this::addRenderableWidget);
		repositionElements();
	}

	@Override
	protected void repositionElements() {
		// Recomputes every widget position from the current screen size.
		layout.arrangeElements();
	}

	@Override
	public void onClose() {
		// Returns to the screen that opened this one.
		minecraft.gui.setScreen(parent);
	}
}
