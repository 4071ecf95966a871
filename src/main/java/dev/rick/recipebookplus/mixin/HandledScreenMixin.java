package dev.rick.recipebookplus.mixin;

import dev.rick.recipebookplus.RecipeBookPlusController;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
abstract class HandledScreenMixin {
    @Shadow
    @Final
    protected AbstractContainerMenu menu;

    /**
     * Skips the grid and result slots while an instant craft is pending, so the ingredients the
     * server moves through the grid are not drawn.
     */
    @Inject(
            method = "extractSlot",
            at = @At("HEAD"),
            cancellable = true
    )
    private void recipebookplus$hideCraftingSlot(GuiGraphicsExtractor context, Slot slot, CallbackInfo ci) {
        if (RecipeBookPlusController.shouldHideCraftingSlot(this.menu, slot)) {
            ci.cancel();
        }
    }
}
