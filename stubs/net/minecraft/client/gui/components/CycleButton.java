// Stand-in for Minecraft's CycleButton.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class CycleButton<T> extends AbstractWidget {
	private final Builder<T> builder;
	private final BiConsumer<CycleButton<T>, T> onValueChange;
	private T value;

	private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, BiConsumer<CycleButton<T>, T> onValueChange) {
		super(x, y, width, height, name);
		this.builder = builder;
		this.onValueChange = onValueChange;
		this.value = builder.values.get(0);
	}

	public static Builder<Boolean> onOffBuilder(boolean initial) { return new Builder<>(List.of(initial, !initial), null, null); }

	/**
	 * The on and off labels are ignored here; Minecraft shows them as the value text.
	 */
	public static Builder<Boolean> booleanBuilder(Component on, Component off, boolean initial) { return onOffBuilder(initial); }

	public T getValue() { return value; }

	public Tooltip getTooltip() { return builder.tooltip.apply(value); }

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		value = builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size());
		onValueChange.accept(this, value);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
		// Only a sprite is drawn; Minecraft's cycle button also draws its label text.
		drawSprite(graphics, builder.sprite == null ? Identifier.withDefaultNamespace("widget/button") : builder.sprite.apply(this, value));
	}

	public enum DisplayState { NAME_AND_VALUE, HIDE }

	public record Builder<T>(List<T> values, Function<T, Tooltip> tooltip, BiFunction<CycleButton<T>, T, Identifier> sprite) {
		public Builder<T> withTooltip(Function<T, Tooltip> tooltip) { return new Builder<>(values, tooltip, sprite); }

		public Builder<T> withSprite(BiFunction<CycleButton<T>, T, Identifier> sprite) { return new Builder<>(values, tooltip, sprite); }

		public Builder<T> displayState(DisplayState displayState) { return this; }

		public CycleButton<T> create(int x, int y, int width, int height, Component name, BiConsumer<CycleButton<T>, T> onValueChange) {
			return new CycleButton<>(x, y, width, height, name, this, onValueChange);
		}
	}
}
