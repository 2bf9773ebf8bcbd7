// Stand-in for Minecraft's ServerPlayer, keeping the messages sent to it.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final List<Component> messages = new ArrayList<>();
	private final ServerLevel level;
	public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid) {
		super(uuid);
		this.server = server;
		this.level = level;
	}
	public ServerLevel serverLevel() { return level; }
	/**
	 * Only stores the message; Minecraft sends it to the client.
	 */
	public void sendSystemMessage(Component message) { messages.add(message); }
}
