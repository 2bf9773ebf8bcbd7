/*
 * A quest task whose completion EconomyManager sets. syncTeamQuests force-completes the quest
 * while the total active balance is at or under the configured limit. It resets the quest once the
 * total goes over.
 */
package com.milera.create_ftb_numismatics.quest;

import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;
import dev.ftb.mods.ftbquests.quest.task.Task;
import dev.ftb.mods.ftbquests.quest.task.TaskType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class EconomyGateTask extends Task {

    public EconomyGateTask(long id, Quest quest) {
        super(id, quest);
    }

    @Override
    public TaskType getType() {
        return CreateNumismaticsTasks.ECONOMY_GATE_TASK_TYPE;
    }

    @Override
    public long getMaxProgress() {
        // A maximum of 1 makes the task a plain done or not-done flag.
        return 1;
    }

    @Override
    public Component getAltTitle() {
        return Component.literal("Economy Stability Gate");
    }

    /**
     * Left empty so that submitting items never advances the gate.
     */
    @Override
    public void submitTask(TeamData teamData, ServerPlayer serverPlayer, ItemStack stack) {
        // Progress is driven by EconomyManager, not by submission
    }
}
