/*
 * Widens the recipe book panel by 50 pixels to its left when the expanded book setting is on, and
 * adds an on/off toggle for RecipeBookPlusController when instant crafting is available. Lowering
 * getXOrigin by 50 and raising the 147 width in the click checks to 197 keeps the right edge in
 * place. The tab offset is shifted to match, and the first background blit is swapped for a wider
 * texture. The toggle is built in initVisuals and stored in a shared field. It is drawn at the end
 * of extractRenderState and gets the first chance at mouseClicked. The field is null whenever
 * instant crafting is unavailable, and both the render and click hooks check for that.
 */
package dev.rick.recipebookplus.mixin;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import dev.rick.recipebookplus.RecipeBookPlusConfig;
import dev.rick.recipebookplus.RecipeBookPlusController;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RecipeBookComponent.class)
abstract class RecipeBookWidgetMixin {
    @Unique
    private static final int EXTRA_WIDTH = 50;
    /**
     * 147 + 50 = 197, which is the width used for both the hit tests and the wide background.
     */
    @Unique
    private static final int EXPANDED_WIDTH = 147 + EXTRA_WIDTH;
    /**
     * 81 and 110 are the vanilla search box width and filter button offset, used when no toggle is
     * added.
     */
    @Unique
    private static final int VANILLA_SEARCH_BOX_WIDTH = 81;
    @Unique
    private static final int VANILLA_FILTER_BUTTON_X = 110;
    /**
     * 104 and 133 lay the header out for an expanded book that has the toggle, and all three
     * values shrink by 50 when the book is narrow.
     */
    @Unique
    private static final int EXPANDED_SEARCH_BOX_WIDTH = 104;
    @Unique
    private static final int EXPANDED_FILTER_BUTTON_X = 133;
    /**
     * At 161 plus 26 pixels the toggle ends at 187, inside the 197-pixel panel.
     */
    @Unique
    private static final int EXPANDED_RECIPE_BOOK_PLUS_BUTTON_X = 161;
    @Unique
    private static final int RECIPE_BOOK_PLUS_BUTTON_WIDTH = 26;
    @Unique
    private static final int RECIPE_BOOK_PLUS_BUTTON_HEIGHT = 16;
    @Unique
    private static final Identifier WIDE_BACKGROUND = Identifier.fromNamespaceAndPath(
            "recipebookplus",
            "textures/gui/recipe_book_wide.png"
    );
    /**
     * WidgetSprites.get picks one of these four by the toggle's on state and by whether it is
     * hovered or focused.
     */
    @Unique
    private static final WidgetSprites RECIPE_BOOK_PLUS_SPRITES = new WidgetSprites(
            Identifier.fromNamespaceAndPath("recipebookplus", "recipe_book/recipe_book_plus_enabled"),
            Identifier.fromNamespaceAndPath("recipebookplus", "recipe_book/recipe_book_plus_disabled"),
            Identifier.fromNamespaceAndPath("recipebookplus", "recipe_book/recipe_book_plus_enabled_highlighted"),
            Identifier.fromNamespaceAndPath("recipebookplus", "recipe_book/recipe_book_plus_disabled_highlighted")
    );

    /**
     * This is rebuilt on every initVisuals call and is left null when instant crafting is
     * unavailable.
     */
    @Unique
    private CycleButton<Boolean> recipebookplus$toggleButton;

    @Shadow
    protected abstract int getXOrigin();

    @Shadow
    protected abstract int getYOrigin();

    @Shadow
    public abstract boolean isVisible();

    @Shadow
    @Nullable
    private EditBox searchBox;
    @Shadow
    protected CycleButton<Boolean> filterButton;

    @Inject(
            method = "initVisuals",
            at = @At("TAIL")
    )
    private void recipebookplus$createToggle(CallbackInfo ci) {
        boolean expandedRecipeBook = RecipeBookPlusConfig.isExpandedRecipeBookEnabled();
        boolean instantCraftingAvailable = RecipeBookPlusConfig.isInstantCraftingAvailable();
        // It is reset first so that a toggle from an earlier init does not survive after instant
        // crafting becomes unavailable.
        this.recipebookplus$toggleButton = null;

        if (!instantCraftingAvailable) {
            if (expandedRecipeBook) {
                // Without the toggle, the expanded header stretches the vanilla layout, giving a
                // search box 131 wide and the filter at origin + 160.
                this.searchBox.setWidth(VANILLA_SEARCH_BOX_WIDTH + EXTRA_WIDTH);
                this.filterButton.setX(this.getXOrigin() + VANILLA_FILTER_BUTTON_X + EXTRA_WIDTH);
            }
            return;
        }

        // Header positions are laid out for the expanded book; shift them back when it is narrow
        int headerOffset = expandedRecipeBook ? 0 : -EXTRA_WIDTH;
        // On a narrow book the search box becomes 54 wide and the filter sits at origin + 83.
        // getXOrigin here already includes the shift applied by the hook below.
        this.searchBox.setWidth(EXPANDED_SEARCH_BOX_WIDTH + headerOffset);
        this.filterButton.setX(this.getXOrigin() + EXPANDED_FILTER_BUTTON_X + headerOffset);

        Component enabledText = Component.translatable("options.on");
        Component disabledText = Component.translatable("options.off");
        // The toggle starts from the controller's current state and writes each new state back
        // through setEnabled. DisplayState.HIDE suppresses the on/off text, so only the sprite
        // shows, and the tooltip is the same in both states.
        this.recipebookplus$toggleButton = CycleButton.booleanBuilder(enabledText, disabledText, RecipeBookPlusController.isEnabled())
                .withTooltip(bool -> Tooltip.create(Component.translatable("recipebookplus.toggle.label")))
                .withSprite((button, isOn) -> RECIPE_BOOK_PLUS_SPRITES.get(isOn, button.isHoveredOrFocused()))
                .displayState(CycleButton.DisplayState.HIDE)
                .create(
                        this.getXOrigin() + EXPANDED_RECIPE_BOOK_PLUS_BUTTON_X + headerOffset,
                        this.getYOrigin() + 12,
                        RECIPE_BOOK_PLUS_BUTTON_WIDTH,
                        RECIPE_BOOK_PLUS_BUTTON_HEIGHT,
                        Component.translatable("recipebookplus.toggle.label"),
                        (button, isOn) -> RecipeBookPlusController.setEnabled(isOn)
                );
    }

    // The expanded book grows to the left, so its origin moves by the extra width
    @Inject(
            method = "getXOrigin",
            at = @At("RETURN"),
            cancellable = true
    )
    private void recipebookplus$expandToLeft(CallbackInfoReturnable<Integer> cir) {
        // The value is read on every call. An origin of 100 becomes 50 when expanded, and every
        // caller, including initVisuals, sees the shifted value.
        if (RecipeBookPlusConfig.isExpandedRecipeBookEnabled()) {
            cir.setReturnValue(cir.getReturnValue() - EXTRA_WIDTH);
        }
    }

    @ModifyConstant(
            method = "updateTabs",
            constant = @Constant(intValue = 30)
    )
    private int recipebookplus$moveTabsLeft(int originalOffset) {
        // The 30 in updateTabs becomes 80 when expanded, the same 50 pixels the origin moved.
        return RecipeBookPlusConfig.isExpandedRecipeBookEnabled() ? originalOffset + EXTRA_WIDTH : originalOffset;
    }

    @ModifyConstant(
            method = {"hasClickedOutside", "mouseClicked"},
            constant = @Constant(intValue = 147)
    )
    private int recipebookplus$expandInteractionBounds(int originalWidth) {
        // With the origin moved 50 pixels left, origin − 50 + 197 equals the old origin + 147. The
        // right edge of the clickable area therefore stays put, and the added strip on the left
        // counts as inside the book.
        return RecipeBookPlusConfig.isExpandedRecipeBookEnabled() ? EXPANDED_WIDTH : originalWidth;
    }

    @Redirect(
            method = "extractRenderState",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/GuiGraphicsExtractor;blit(Lcom/mojang/blaze3d/pipeline/RenderPipeline;Lnet/minecraft/resources/Identifier;IIFFIIII)V",
                    ordinal = 0
            )
    )
    private void recipebookplus$renderWideBackground(
            GuiGraphicsExtractor context,
            RenderPipeline pipeline,
            Identifier originalSprite,
            int x,
            int y,
            float u,
            float v,
            int width,
            int height,
            int textureWidth,
            int textureHeight
    ) {
        // Only the first blit in extractRenderState is redirected. When expanded, the wide texture
        // is drawn whole from u, v 0 at 197 by 166, and the original sprite, UVs and sizes are
        // ignored.
        if (RecipeBookPlusConfig.isExpandedRecipeBookEnabled()) {
            context.blit(pipeline, WIDE_BACKGROUND, x, y, 0.0f, 0.0f, EXPANDED_WIDTH, 166, EXPANDED_WIDTH, 166);
            return;
        }

        // With the setting off, the original call goes through with all of its arguments
        // unchanged.
        context.blit(pipeline, originalSprite, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    @Inject(
            method = "extractRenderState",
            at = @At("TAIL")
    )
    private void recipebookplus$renderToggle(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        // The toggle is drawn after the vanilla content, so it appears on top of the header.
        if (this.isVisible() && this.recipebookplus$toggleButton != null) {
            this.recipebookplus$toggleButton.extractRenderState(context, mouseX, mouseY, delta);
        }
    }

    @Inject(
            method = "mouseClicked",
            at = @At("HEAD"),
            cancellable = true
    )
    private void recipebookplus$clickToggle(MouseButtonEvent click, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
        // This runs before vanilla's handling. A click the toggle consumes returns true and
        // cancels the rest of mouseClicked, and any other click falls through unchanged.
        if (this.isVisible() && this.recipebookplus$toggleButton != null && this.recipebookplus$toggleButton.mouseClicked(click, doubled)) {
            cir.setReturnValue(true);
        }
    }
}
