// Stand-in for FTB Quests' ProgressChange.
package dev.ftb.mods.ftbquests.util;

import java.util.UUID;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

public class ProgressChange {
	private boolean reset;
	/**
	 * Ignores both arguments; FTB Quests stores them.
	 */
	public ProgressChange(QuestObjectBase origin, UUID playerId) {}
	public void setReset(boolean reset) { this.reset = reset; }
	public boolean isReset() { return reset; }
}
