/*
 * Clears the owning recipe book screen's focus whenever this image button is clicked, so a mouse
 * click never leaves it focused. It keeps the screen it was built with and reports that it does
 * not want to take focus after an interaction.
 */
package dev.rick.recipebookplus.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;
import net.minecraft.client.input.MouseButtonEvent;

public final class RecipeBookIconButton extends ImageButton {
    private final AbstractRecipeBookScreen<?> screen;

    public RecipeBookIconButton(
            int x,
            int y,
            int width,
            int height,
            WidgetSprites sprites,
            Button.OnPress onPress,
            AbstractRecipeBookScreen<?> screen
    ) {
        super(x, y, width, height, sprites, onPress);
        this.screen = screen;
    }

    @Override
    @SuppressWarnings("null")
    public void onClick(MouseButtonEvent event, boolean doubleClick) {
        // The inherited click handling runs first, and focus is cleared only once it has finished.
        super.onClick(event, doubleClick);
        // Drop focus so the button does not stay highlighted after clicking
        this.screen.setFocused(null);
    }

    /**
     * Returns false unconditionally, so nothing the button handles can make it ask for focus.
     */
    public boolean shouldTakeFocusAfterInteraction() {
        return false;
    }
}
