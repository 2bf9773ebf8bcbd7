/*
 * Block that keeps its state in an AutoWithdrawalBlockEntity: placement hands the placing player
 * to that entity, and each neighbour update is passed on to the entity's onPowered when the block
 * has a signal. Both steps run only on the logical server, so a client level never withdraws.
 */
package com.milera.create_ftb_numismatics.block;

import com.milera.create_ftb_numismatics.block.entity.AutoWithdrawalBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The player who places the block owns it. Each neighbour change while it is powered has its block
 * entity withdraw one Spur from the owner's bank account.
 */
public class AutoWithdrawalBlock extends Block implements EntityBlock
{
    public AutoWithdrawalBlock(Properties pProperties)
    {
        super(pProperties);
    }

    /**
     * Each placed block gets its own entity, so the owner and the withdrawn coins belong to that
     * one position.
     */
    @Override
    public BlockEntity newBlockEntity(BlockPos pPos, BlockState pState)
    {
        return new AutoWithdrawalBlockEntity(pPos, pState);
    }

    @Override
    public void setPlacedBy(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack)
    {
        // The super call runs first; ownership is added on top of the normal placement.
        super.setPlacedBy(pLevel, pPos, pState, pPlacer, pStack);
        // A null or non-player placer sets no owner, and ModTest shows that such a block never
        // withdraws; the entity must already be in the level at this point.
        if (!pLevel.isClientSide && pPlacer instanceof Player player && pLevel.getBlockEntity(pPos) instanceof AutoWithdrawalBlockEntity blockEntity)
        {
            blockEntity.setOwner(player);
        }
    }

    @Override
    protected void neighborChanged(BlockState pState, Level pLevel, BlockPos pPos, Block pNeighborBlock, BlockPos pNeighborPos, boolean pMovedByPiston)
    {
        super.neighborChanged(pState, pLevel, pPos, pNeighborBlock, pNeighborPos, pMovedByPiston);
        // The signal is read after each change, so every update while powered calls onPowered, not
        // only the first; in ModTest two updates while powered take two spurs, 10 to 8.
        if (!pLevel.isClientSide && pLevel.hasNeighborSignal(pPos) && pLevel.getBlockEntity(pPos) instanceof AutoWithdrawalBlockEntity blockEntity)
        {
            blockEntity.onPowered();
        }
    }
}
