/*
 * Turns the recipe page into a 7 by 4 grid of 28 recipes, instead of the vanilla 20 per page,
 * whenever the expanded book setting is on. The constructor hook grows the button list to 28. The
 * init hook then lays the buttons out in that grid and moves the paging arrows below it. The
 * constant swaps make paging and the centred page number use the larger page. Every hook reads the
 * setting at the moment it runs, and with the setting off each one leaves vanilla behaviour
 * untouched.
 */
package dev.rick.recipebookplus.mixin;

import dev.rick.recipebookplus.RecipeBookPlusConfig;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.gui.screens.recipebook.RecipeBookPage;
import net.minecraft.client.gui.screens.recipebook.RecipeButton;
import net.minecraft.client.gui.screens.recipebook.SlotSelectTime;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(RecipeBookPage.class)
abstract class RecipeBookPageMixin {
    @Unique
    private static final int COLUMNS = 7;
    @Unique
    private static final int ROWS = 4;
    /**
     * 7 times 4 is 28, and this replaces the 20 that vanilla uses in the paging constants below.
     */
    @Unique
    private static final int RECIPES_PER_PAGE = COLUMNS * ROWS;

    @Shadow
    @Final
    private List<RecipeButton> buttons;
    /**
     * The arrow buttons may be null, which is why they are null-checked before they are moved.
     */
    @Shadow
    @Nullable
    private ImageButton forwardButton;
    @Shadow
    @Nullable
    private ImageButton backButton;

    @Inject(
            method = "<init>",
            at = @At("TAIL")
    )
    private void recipebookplus$addRecipeButtons(
            RecipeBookComponent<?> parent,
            SlotSelectTime slotSelectTime,
            boolean furnaceMenu,
            CallbackInfo ci
    ) {
        if (!RecipeBookPlusConfig.isExpandedRecipeBookEnabled()) {
            return;
        }

        // Existing buttons are kept and only new ones are appended, so a list that already holds
        // 28 or more is left as it is.
        while (this.buttons.size() < RECIPES_PER_PAGE) {
            this.buttons.add(new RecipeButton(slotSelectTime));
        }
    }

    @Inject(
            method = "init",
            at = @At("TAIL")
    )
    private void recipebookplus$positionExpandedContents(Minecraft minecraft, int xOrigin, int yOrigin, CallbackInfo ci) {
        if (!RecipeBookPlusConfig.isExpandedRecipeBookEnabled()) {
            return;
        }

        // Each button sits on a 25-pixel pitch. Index 9 gives column 9 % 7 = 2 and row 9 / 7 = 1,
        // so it lands at xOrigin + 61, yOrigin + 56.
        for (int recipeIndex = 0; recipeIndex < this.buttons.size(); recipeIndex++) {
            this.buttons.get(recipeIndex).setPosition(
                    xOrigin + 11 + 25 * (recipeIndex % COLUMNS),
                    yOrigin + 31 + 25 * (recipeIndex / COLUMNS)
            );
        }

        // The bottom row's top edge is at yOrigin + 106, so placing the arrows at yOrigin + 137
        // puts them below the grid.
        if (this.backButton != null) {
            this.backButton.setPosition(xOrigin + 63, yOrigin + 137);
        }
        if (this.forwardButton != null) {
            this.forwardButton.setPosition(xOrigin + 118, yOrigin + 137);
        }
    }

    @ModifyConstant(
            method = "updateCollections",
            constant = @Constant(doubleValue = 20.0)
    )
    private double recipebookplus$expandPageCount(double originalSize) {
        // This double has to stay equal to the int in updateButtonsForPage, so that both methods
        // agree on the page size.
        return RecipeBookPlusConfig.isExpandedRecipeBookEnabled() ? RECIPES_PER_PAGE : originalSize;
    }

    @ModifyConstant(
            method = "updateButtonsForPage",
            constant = @Constant(intValue = 20)
    )
    private int recipebookplus$expandPageOffset(int originalSize) {
        return RecipeBookPlusConfig.isExpandedRecipeBookEnabled() ? RECIPES_PER_PAGE : originalSize;
    }

    @ModifyConstant(
            method = "extractRenderState",
            constant = @Constant(intValue = 73)
    )
    private int recipebookplus$centerPageNumber(int originalCenter) {
        // 98 is 73 plus 25, which is half of the 50-pixel EXTRA_WIDTH that the widget mixin adds
        // to the book.
        return RecipeBookPlusConfig.isExpandedRecipeBookEnabled() ? 98 : originalCenter;
    }
}
