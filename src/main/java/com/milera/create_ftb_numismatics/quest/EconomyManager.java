package com.milera.create_ftb_numismatics.quest;

import com.mojang.logging.LogUtils;
import com.milera.create_ftb_numismatics.Config;
import com.milera.create_ftb_numismatics.Create_ftb_numismatics;
import com.milera.create_ftb_numismatics.PlayerActivityData;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.util.ProgressChange;
import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;

import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;

/**
 * Sums the bank balances of recently seen players and compares the total against the configured
 * limit. It then opens or closes every economy gate quest for every team.
 */
@EventBusSubscriber(modid = Create_ftb_numismatics.MODID)
public class EconomyManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static int tickCounter = 0;
    // Global flag broadcasted to all quest gates!
    public static boolean isEconomyHealthy = true;

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Logging in refreshes the last-seen time, so the player counts as active right away.
            // The overworld's data is stamped whatever level the player is in, as checkEconomy reads it.
            PlayerActivityData.get(serverPlayer.server.overworld()).updatePlayer(serverPlayer.getUUID());

            if (ServerQuestFile.INSTANCE != null) {
                TeamData team = ServerQuestFile.INSTANCE.getOrCreateTeamData(serverPlayer);
                // Syncing at login gives the joining team the current gate state without waiting
                // for the next periodic check.
                syncTeamQuests(team);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Logging out also stamps the time, so the active window runs from when the player
            // left rather than when they joined. Stamped in the overworld's data, as at login.
            PlayerActivityData.get(serverPlayer.server.overworld()).updatePlayer(serverPlayer.getUUID());
        }
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // This runs after every server tick. At 20 ticks per second, the 200-tick period below
        // means a check about every 10 seconds.
        tickCounter++;
        if (tickCounter >= 200) { // Adjust how often you want this to run
            tickCounter = 0;
            checkEconomy(event.getServer());
        }
    }
    private static void checkEconomy(MinecraftServer server) {
        PlayerActivityData activityData = PlayerActivityData.get(server.overworld());
        long currentTime = System.currentTimeMillis();
        // The cast to long comes before the multiply so that larger day counts cannot overflow
        // int. Example: 7 days gives 604,800,000 ms, and 365 days gives 31,536,000,000 ms, which
        // is beyond int range.
        long timeframeMillis = (long) Config.activeTimeframeDays * 24 * 60 * 60 * 1000;
        long totalEconomy = 0;
        // Iterate over every player who has been seen by this mod
        for (Map.Entry<UUID, Long> entry : activityData.getLastSeenMap().entrySet())
        {
            UUID playerUUID = entry.getKey();
            long lastSeen = entry.getValue();

            // If they haven't logged in within the allowed timeframe, skip them
            if (currentTime - lastSeen > timeframeMillis)
            {
                continue;
            }

            BankAccount account = Numismatics.BANK.getAccount(playerUUID);
            // Players without a bank account add nothing to the total.
            if (account != null)
            {
                totalEconomy += account.getBalance();
            }
        }

        // Check if the total economy exceeds limit
        isEconomyHealthy = totalEconomy <= Config.maxEconomyLimit;

        // Update all teams on the server based on the new global state
        if (ServerQuestFile.INSTANCE != null) {
            // Every team is resynced on every check, not only when the flag changes, so each pass
            // re-applies the gate state.
            for (TeamData team : ServerQuestFile.INSTANCE.getAllTeamData()) {
                syncTeamQuests(team);
            }
        }
    }

    /**
     * Callers must make sure ServerQuestFile.INSTANCE is not null. Each branch checks the team's
     * current state first, so a team already in the target state gets no progress change.
     */
    private static void syncTeamQuests(TeamData team) {
        ServerQuestFile.INSTANCE.getAllObjects().forEach(object -> {
            if (object instanceof EconomyGateTask gateTask) {
                Quest quest = gateTask.getQuest();

                if (isEconomyHealthy) {
                    // Economy is fine. Force the team to complete this quest.
                    if (!team.isCompleted(quest)) {
                        ProgressChange pc = new ProgressChange(ServerQuestFile.INSTANCE, team.getTeamId());
                        pc.setReset(false);
                        // forceProgress acts on the whole quest, so any other tasks in a quest
                        // that holds a gate are completed as well.
                        quest.forceProgress(team, pc);
                    }
                } else {
                    // Economy is over the limit! Wipe their progress on this quest.
                    if (team.isCompleted(quest) || team.getProgress(gateTask) > 0) {

                        ProgressChange pc = new ProgressChange(ServerQuestFile.INSTANCE, team.getTeamId());
                        pc.setReset(true);
                        // The quest is also reset when it has only partial progress, so no
                        // half-done gate keeps its progress while the economy is over the limit.
                        quest.forceProgress(team, pc);
                    }
                }
            }
        });
    }
}
