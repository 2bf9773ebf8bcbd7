// Stand-in for FTB Quests' Task.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public abstract class Task extends QuestObjectBase {
	private final Quest quest;
	/**
	 * Joins the quest's task list here; FTB Quests' constructor doesn't.
	 */
	public Task(long id, Quest quest) {
		super(id);
		this.quest = quest;
		quest.getTasks().add(this);
	}
	public Quest getQuest() { return quest; }
	public abstract TaskType getType();
	public abstract long getMaxProgress();
	public abstract void submitTask(TeamData teamData, ServerPlayer player, ItemStack craftedItem);
}
