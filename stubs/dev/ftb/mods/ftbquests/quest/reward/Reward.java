// Stand-in for FTB Quests' Reward.
package dev.ftb.mods.ftbquests.quest.reward;

import dev.ftb.mods.ftbquests.quest.*;
import net.minecraft.server.level.ServerPlayer;

public abstract class Reward extends QuestObjectBase {
	/**
	 * Drops quest; FTB Quests' Reward keeps it.
	 */
	public Reward(long id, Quest quest) { super(id); }
	public abstract RewardType getType();
	public abstract void claim(ServerPlayer player, boolean notify);
}
