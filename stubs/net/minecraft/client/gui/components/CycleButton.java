// Stand-in for the game's cycle button: a click moves to the next value and tells the listener; drawn as its sprite.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class CycleButton<T> extends AbstractWidget {
	private final Builder<T> builder;
	private final OnValueChange<T> onValueChange;
	private T value;

	private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
		super(x, y, width, height, name);
		this.builder = builder;
		this.onValueChange = onValueChange;
		this.value = builder.values.get(0);
	}

	public static Builder<Boolean> onOffBuilder(boolean initial) { return new Builder<>(List.of(initial, !initial)); }

	/** The labels are the game's to draw: the stand-in draws the sprite alone. */
	public static Builder<Boolean> booleanBuilder(Component on, Component off, boolean initial) { return onOffBuilder(initial); }

	public T getValue() { return value; }

	public Tooltip getTooltip() { return builder.tooltip.apply(value); }

	@Override
	public void onClick(MouseButtonEvent event, boolean doubleClick) {
		value = builder.values.get((builder.values.indexOf(value) + 1) % builder.values.size());
		onValueChange.onValueChange(this, value);
	}

	@Override
	protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
		drawSprite(graphics, builder.sprite == null ? Identifier.fromNamespaceAndPath("minecraft", "widget/button") : builder.sprite.get(this, value));
	}

	public enum DisplayState { NAME_AND_VALUE, HIDE }

	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}

	public interface SpriteSupplier<T> {
		Identifier get(CycleButton<T> button, T value);
	}

	public static final class Builder<T> {
		private final List<T> values;
		private Function<T, Tooltip> tooltip = value -> null;
		private SpriteSupplier<T> sprite;

		private Builder(List<T> values) { this.values = values; }

		public Builder<T> withTooltip(Function<T, Tooltip> tooltip) {
			this.tooltip = tooltip;
			return this;
		}

		public Builder<T> withSprite(SpriteSupplier<T> sprite) {
			this.sprite = sprite;
			return this;
		}

		public Builder<T> displayState(DisplayState displayState) { return this; }

		public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
			return new CycleButton<>(x, y, width, height, name, this, onValueChange);
		}
	}
}
