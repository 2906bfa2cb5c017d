// Stand-in for Create's WrenchItem.
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.state.*;

public class WrenchItem extends Item {
    public WrenchItem(Item.Properties properties) { super(properties); }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        // There is no sneak branch here; Create's wrench dismantles the block on sneak-use.
        if (context.getPlayer() == null || !(state.getBlock() instanceof IWrenchable wrenchable)) return super.useOn(context);
        return wrenchable.onWrenched(state, context);
    }
}
