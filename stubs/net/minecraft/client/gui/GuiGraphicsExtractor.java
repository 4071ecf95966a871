// Stand-in for Minecraft's renderer: each draw is kept as a line of text.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.*;

import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
	public final List<String> draws = new ArrayList<>();

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
		draws.add("blit " + texture + " " + x + "," + y + " " + width + "x" + height);
	}

	public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
		draws.add("sprite " + sprite + " " + x + "," + y + " " + width + "x" + height);
	}

	public void text(Font font, String text, int x, int y) { draws.add("text " + text + " " + x + "," + y); }

	public void item(ItemStack stack, int x, int y) { draws.add("item " + stack + " " + x + "," + y); }

	/** A click inside the first blit or sprite whose line holds the text. */
	public MouseButtonEvent click(String text) {
		String draw = draws.stream().filter(line -> line.contains(text)).findFirst().orElseThrow();
		String[] at = draw.split(" ")[2].split(",");
		return new MouseButtonEvent(Integer.parseInt(at[0]) + 1, Integer.parseInt(at[1]) + 1, 0);
	}
}
