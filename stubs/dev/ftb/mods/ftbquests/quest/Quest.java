// Stand-in for FTB Quests' Quest.
package dev.ftb.mods.ftbquests.quest;

import java.util.*;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.util.ProgressChange;

public class Quest extends QuestObjectBase {
	private final List<Task> tasks = new ArrayList<>();
	public Quest(long id) { super(id); }
	public List<Task> getTasks() { return tasks; }
	public void forceProgress(TeamData teamData, ProgressChange change) {
		for (Task task : tasks) { teamData.setProgress(task, change.isReset() ? 0 : task.getMaxProgress()); }
	}
}
