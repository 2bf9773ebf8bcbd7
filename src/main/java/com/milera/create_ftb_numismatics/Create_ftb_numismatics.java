package com.milera.create_ftb_numismatics;

import com.mojang.datafixers.DSL;
import com.mojang.logging.LogUtils;
import com.milera.create_ftb_numismatics.block.AutoWithdrawalBlock;
import com.milera.create_ftb_numismatics.block.entity.AutoWithdrawalBlockEntity;
import com.milera.create_ftb_numismatics.quest.CreateNumismaticsRewards;
import com.milera.create_ftb_numismatics.quest.CreateNumismaticsTasks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(Create_ftb_numismatics.MODID)
public class Create_ftb_numismatics
{
    // Define mod id in a common place for everything to reference
    public static final String MODID = "create_ftb_numismatics";
    // Directly reference a slf4j logger
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Deferred registers only queue their entries. The suppliers below run later, when each
     * registry is filled.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MODID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);

    /**
     * The block, its item and its block entity type share the id auto_withdrawal_block. An id only
     * needs to be unique within its own registry.
     */
    public static final DeferredBlock<Block> AUTO_WITHDRAWAL_BLOCK = BLOCKS.register("auto_withdrawal_block", () -> new AutoWithdrawalBlock(BlockBehaviour.Properties.of().mapColor(MapColor.STONE)));
    /**
     * The block is looked up inside the supplier rather than eagerly, because blocks are
     * registered before items.
     */
    public static final DeferredItem<BlockItem> AUTO_WITHDRAWAL_BLOCK_ITEM = ITEMS.register("auto_withdrawal_block", () -> new BlockItem(AUTO_WITHDRAWAL_BLOCK.get(), new Item.Properties()));
    /**
     * The type is valid only for AUTO_WITHDRAWAL_BLOCK. AutoWithdrawalBlockEntity's constructor
     * reads this holder, so the type must exist before any such entity is created. No data fixer
     * type is attached.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AutoWithdrawalBlockEntity>> AUTO_WITHDRAWAL_BLOCK_ENTITY = BLOCK_ENTITIES.register("auto_withdrawal_block", () -> BlockEntityType.Builder.of(AutoWithdrawalBlockEntity::new, AUTO_WITHDRAWAL_BLOCK.get()).build(DSL.emptyPartType()));

    /**
     * NeoForge passes the mod event bus and container to this constructor when it loads the mod.
     */
    public Create_ftb_numismatics(IEventBus modEventBus, ModContainer modContainer)
    {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::registerCapabilities);
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);

        // Register ourselves for server and other game events we are interested in.
        // Note that this is necessary if and only if we want *this* class (Create_ftb_numismatics) to respond directly to events.
        // Do not add this line if there are no @SubscribeEvent-annotated functions in this class, like onServerStarting() below.
        NeoForge.EVENT_BUS.register(this);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

}
    /**
     * Common setup may run in parallel with other mods' setup.
     */
    private void commonSetup(FMLCommonSetupEvent event)
    {
        // Some common setup code
        LOGGER.info("HELLO FROM COMMON SETUP");

        // enqueueWork runs the quest type registration on the main thread after parallel setup.
        // Until it runs, the getType methods of the task and reward classes return null, because
        // they return these static fields.
        event.enqueueWork(() -> {
            // Register the custom quest task and reward types
            CreateNumismaticsTasks.register();
            CreateNumismaticsRewards.register();        });

    }

    // Hands the block's slot to hoppers, funnels and pipes, so withdrawn coins can leave the block.
    private void registerCapabilities(RegisterCapabilitiesEvent event)
    {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, AUTO_WITHDRAWAL_BLOCK_ENTITY.get(), (be, side) -> be.itemHandler);
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {
        // Do something when the server starts
        LOGGER.info("HELLO from server starting");
    }

}
