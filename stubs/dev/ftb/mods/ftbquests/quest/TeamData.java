// Stand-in for FTB Quests' TeamData.
package dev.ftb.mods.ftbquests.quest;

import java.util.*;
import dev.ftb.mods.ftbquests.quest.task.Task;

public class TeamData {
	private final UUID teamId;
	private final Map<Long, Long> progress = new HashMap<>();
	public TeamData(UUID teamId) { this.teamId = teamId; }
	public UUID getTeamId() { return teamId; }
	public long getProgress(Task task) { return progress.getOrDefault(task.id, 0L); }
	public void setProgress(Task task, long value) {
		progress.put(task.id, Math.max(0L, Math.min(task.getMaxProgress(), value)));
	}
	public void addProgress(Task task, long added) { setProgress(task, getProgress(task) + added); }
	public boolean isCompleted(Task task) { return getProgress(task) >= task.getMaxProgress(); }
	public boolean isCompleted(Quest quest) { return quest.getTasks().stream().allMatch(this::isCompleted); }
}
