/*
 * Moves money from an owning player's bank account into a one-slot coin buffer, one spur per
 * onPowered call. Each call needs an owner and a positive balance. It simulates inserting the spur
 * and deducts before the real insert, so a full slot leaves the balance untouched. The mod class
 * exposes the slot through the item handler capability so automation can pull coins out. Owner and
 * slot contents are saved with the block.
 */
package com.milera.create_ftb_numismatics.block.entity;

import com.milera.create_ftb_numismatics.Create_ftb_numismatics;

import dev.ithundxr.createnumismatics.Numismatics;
import dev.ithundxr.createnumismatics.content.backend.BankAccount;
import dev.ithundxr.createnumismatics.content.backend.Coin;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class AutoWithdrawalBlockEntity extends BlockEntity {

    /**
     * Public so the capability provider can hand it out. It has one slot, so inserts fail once
     * that stack is full.
     */
    public final ItemStackHandler itemHandler = createHandler();
    private UUID owner;

    public AutoWithdrawalBlockEntity(BlockPos pPos, BlockState pBlockState)
    {
        super(Create_ftb_numismatics.AUTO_WITHDRAWAL_BLOCK_ENTITY.get(), pPos, pBlockState);
    }

    public void setOwner(Player player)
    {
        this.owner = player.getUUID();
        setChanged();
    }

    public void onPowered()
    {
        // Withdraws only on the server with an owner set. On the client, or before setOwner,
        // nothing happens.
        if (level == null || level.isClientSide || owner == null)
        {
            return;
        }

        BankAccount bankAccount = Numismatics.BANK.getAccount(owner);
        if (bankAccount != null)
        {
            long balance = bankAccount.getBalance();
            if (balance > 0)
            {
                ItemStack coinStack = Coin.SPUR.asStack(1);
                // An empty remainder from the simulated insert means the spur fits, so money is
                // taken only when the coin has room.
                if (itemHandler.insertItem(0, coinStack, true).isEmpty()) {
                    // The real insert runs only if deduct reports success.
                    if (bankAccount.deduct(1))
                    {
                        itemHandler.insertItem(0, coinStack, false);
                        setChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void saveAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries)
    {
        super.saveAdditional(pTag, pRegistries);
        // Owner is written only when set. loadAdditional mirrors this with hasUUID, so owner stays
        // null for blocks never claimed.
        if (owner != null)
        {
            pTag.putUUID("Owner", owner);
        }
        pTag.put("Inventory", itemHandler.serializeNBT(pRegistries));
    }

    @Override
    protected void loadAdditional(CompoundTag pTag, HolderLookup.Provider pRegistries)
    {
        super.loadAdditional(pTag, pRegistries);
        if (pTag.hasUUID("Owner"))
        {
            owner = pTag.getUUID("Owner");
        }
        if (pTag.contains("Inventory"))
        {
            itemHandler.deserializeNBT(pRegistries, pTag.getCompound("Inventory"));
        }
    }

    private ItemStackHandler createHandler()
    {
        return new ItemStackHandler(1)
        {
            @Override
            protected void onContentsChanged(int slot)
            {
                // Any slot change, including pipes pulling coins out, marks the block entity
                // changed so the inventory is saved.
                setChanged();
            }
        };
    }
}
