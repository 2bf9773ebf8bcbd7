/*
 * Registers two FTB Quests task types, each with a coin icon: a money task built from MoneyTask
 * and an economy gate built from EconomyGateTask.
 */
package com.milera.create_ftb_numismatics.quest;

import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftbquests.quest.task.TaskType;
import dev.ftb.mods.ftbquests.quest.task.TaskTypes;
import dev.ithundxr.createnumismatics.content.backend.Coin;

import net.minecraft.resources.ResourceLocation;

public class CreateNumismaticsTasks {

    /**
     * Both fields stay null until register runs. The tasks' getType methods return them.
     */
    public static TaskType MONEY_TASK_TYPE;
    public static TaskType ECONOMY_GATE_TASK_TYPE;

    // This runs during common setup
    public static void register() {

        // Tell FTB Quests about our money task
        MONEY_TASK_TYPE = TaskTypes.register(
                ResourceLocation.fromNamespaceAndPath("create_ftb_numismatics", "money_task"),
                MoneyTask::new,
                () -> ItemIcon.getItemIcon(Coin.SUN.asStack(1))
        );

        // Progress on the gate task is set by EconomyManager, not by players.
        ECONOMY_GATE_TASK_TYPE = TaskTypes.register(
                ResourceLocation.fromNamespaceAndPath("create_ftb_numismatics", "economy_gate"),
                EconomyGateTask::new,
                () -> ItemIcon.getItemIcon(Coin.CROWN.asStack(1))
        );
    }
}
