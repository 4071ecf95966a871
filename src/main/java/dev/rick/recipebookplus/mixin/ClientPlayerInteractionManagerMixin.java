package dev.rick.recipebookplus.mixin;

import dev.rick.recipebookplus.RecipeBookPlusController;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.world.item.crafting.display.RecipeDisplayId;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MultiPlayerGameMode.class)
@SuppressWarnings("unused")
abstract class ClientPlayerInteractionManagerMixin {
    /**
     * Runs at HEAD, before vanilla handles the place-recipe request, so the controller sees every
     * recipe click with its container id and craft-all flag.
     */
    @Inject(method = "handlePlaceRecipe", at = @At("HEAD"))
    private void recipebookplus$queueCraft(int containerId, RecipeDisplayId recipeId, boolean craftAll, CallbackInfo ci) {
        RecipeBookPlusController.onRecipeClicked(containerId, craftAll);
    }

    /**
     * Runs at TAIL, after the vanilla tick work, once per game-mode tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void recipebookplus$finishCraft(CallbackInfo ci) {
        RecipeBookPlusController.tick(Minecraft.getInstance());
    }
}
