// Stand-in for the game's text: a translation key, shown as the key itself.
package net.minecraft.network.chat;

public record Component(String key) {
	public static Component translatable(String key) { return new Component(key); }

	public String getString() { return key; }
}
