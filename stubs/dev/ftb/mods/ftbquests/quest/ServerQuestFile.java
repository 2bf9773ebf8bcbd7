// Stand-in for FTB Quests' ServerQuestFile: one team for each player.
package dev.ftb.mods.ftbquests.quest;

import java.util.*;
import net.minecraft.world.entity.player.Player;

public class ServerQuestFile extends QuestObjectBase {
	public static ServerQuestFile INSTANCE;
	private final List<QuestObjectBase> objects = new ArrayList<>();
	private final Map<UUID, TeamData> teams = new LinkedHashMap<>();
	public ServerQuestFile() { super(1L); }
	public List<QuestObjectBase> getAllObjects() { return objects; }
	public Collection<TeamData> getAllTeamData() { return teams.values(); }
	public TeamData getOrCreateTeamData(Player player) { return teams.computeIfAbsent(player.getUUID(), TeamData::new); }
}
