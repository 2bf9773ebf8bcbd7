// Stand-in for FTB Quests' TaskType.
package dev.ftb.mods.ftbquests.quest.task;

import dev.ftb.mods.ftbquests.quest.Quest;

public class TaskType {
	private final Provider provider;
	TaskType(Provider provider) { this.provider = provider; }
	public Task createTask(long id, Quest quest) { return provider.create(id, quest); }
	public interface Provider { Task create(long id, Quest quest); }
}
