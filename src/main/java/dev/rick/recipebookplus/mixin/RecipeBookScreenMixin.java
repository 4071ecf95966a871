/*
 * Hooks the recipe book screen's initButton so that the one ImageButton it constructs is made as
 * this mod's RecipeBookIconButton instead. The redirect takes the same constructor arguments
 * (position, size, sprites and press handler) and adds the screen itself, so the button is laid
 * out and pressed as before.
 */
package dev.rick.recipebookplus.mixin;

import dev.rick.recipebookplus.gui.RecipeBookIconButton;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractRecipeBookScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(AbstractRecipeBookScreen.class)
abstract class RecipeBookScreenMixin {
    /**
     * Builds the recipe book button as a RecipeBookIconButton tied to this screen, so a click on
     * it leaves nothing focused.
     */
    @Redirect(
            method = "initButton",
            at = @At(
                    value = "NEW",
                    target = "net/minecraft/client/gui/components/ImageButton"
            )
    )
    private ImageButton recipebookplus$createIconButton(
            int x,
            int y,
            int width,
            int height,
            WidgetSprites sprites,
            Button.OnPress onPress
    ) {
        // The double cast is needed because the mixin class is not declared as a subtype of
        // AbstractRecipeBookScreen; at run time `this` is the screen the mixin is applied to. The
        // result must be an ImageButton to stand where the original object was constructed.
        return new RecipeBookIconButton(x, y, width, height, sprites, onPress, (AbstractRecipeBookScreen<?>) (Object) this);
    }
}
